/*
 * Wraps one Toast built from the toast_utils layout and centered on screen. InitToast must run
 * before setGravity, setShowTime or show, because toast stays null until then.
 */
package com.pelbelia.common.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pelbelia.common.R;

public class ToastUtils {

    private Toast toast;
    private TextView textView;
    private Context context;

    public ToastUtils(Context context) {
        toast = null;
        this.context = context;
    }

    public void InitToast(){

        // Creates the toast only once, so repeated calls keep the same view and settings.
        if (this.toast == null){
            this.toast = new Toast(context);
            View view = LayoutInflater.from(this.context).inflate(R.layout.toast_utils,null,false);
            toast.setView(view);
            this.textView = (TextView) ((ViewGroup) view).getChildAt(0);
            toast.setGravity(Gravity.CENTER,0,0);
        }

    }

    /**
     * 设置toast位置
     * @param gravity toast位置
     */
    public void setGravity(int gravity){
        this.toast.setGravity(gravity,0,0);
    }

    /**
     * 设置toast显示的时间
     * @param toastShowTime toast显示时间
     */
    public void setShowTime(int toastShowTime){
        // The value goes straight to Toast.setDuration, which expects Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        this.toast.setDuration(toastShowTime);
    }

    /**
     * 设置toast显示的文本
     * @param text 要显示的文本
     */
    public void setText(String text){
        this.textView.setText(text);
    }

    /**
     * 设置文字颜色
     * @param color 颜色
     */
    public void setTextColor(int color){
        // color is a color resource id, resolved through the context's resources, not a packed
        // ARGB value.
        this.textView.setTextColor(this.context.getResources().getColor(color));
    }

    /**
     * 设置字体大小
     * @param size 字体大小
     */
    public void setTextSize(float size){
        this.textView.setTextSize(size);
    }

    /**
     * 展示toast
     */
    public void show(){
        this.toast.show();
    }

}

/*
 * Keeps one floating debug panel, a RecyclerView of key/value rows shown through EasyFloat under
 * the tag "debug". getInstance creates the single object, waits for the main activity to exist,
 * and hands the object to the caller's runnable. show then builds the panel once, and setParams or
 * setView add or update rows in a shared insertion-ordered map that the adapter displays. The
 * runnable is called again after the panel is built, so callers can fill rows once the adapter
 * exists.
 */
package com.pelbelia.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnPermissionResult;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.adapter.DebugDialogAdapter;
import com.pelbelia.common.utils.AppManager;
import com.pelbelia.common.utils.ToastUtil;

import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

public class DebugDialog {
    /**
     * The single shared object; set by getInstance and never cleared.
     */
    private static DebugDialog instance;
    Context context;
    RecyclerView recyclerView;
    /**
     * Row key to view; insertion order decides row order in the panel.
     */
    LinkedHashMap paramViews;
    DebugDialogAdapter adapter;
    private ShowPattern showPattern=ShowPattern.CURRENT_ACTIVITY;

    private DebugDialogRunnable runnable;

      /**
       * When the main activity already exists, the runnable runs during construction, before
       * getInstance assigns instance, so the runnable has to use its argument rather than the
       * static field.
       */
      private DebugDialog(DebugDialogRunnable runnable) {
        this.runnable=runnable;
        if(paramViews==null){
            Log.i("debug弹窗","DebugDialog: 初始化参数");
            paramViews=new LinkedHashMap<String, TextView>();
        }
        bindMainActivity();
    }

    public static boolean checkShow(){
        return EasyFloat.isShow("debug");
    }

    /**
     * On the first call the runnable runs from the constructor, possibly later on the timer
     * thread; on later calls it runs at once with the existing object.
     */
    public static void getInstance(DebugDialogRunnable runnable) {
        if(instance==null){
            instance = new DebugDialog(runnable);
        }else{
            runnable.run(instance);
        }
        instance.showPattern=ShowPattern.CURRENT_ACTIVITY;
    }
    private void bindMainActivity(){
        context=AppManager.getInstance().getMainActivity();
        if(context==null){
           waitForMainActivity();
        }else{
            runnable.run(this);
        }
    }
    // poll every second until the main activity is available
    private void waitForMainActivity(){
        // Polls at once and then every 1000 ms; when the activity appears it binds and cancels
        // the timer, so the runnable then runs on the Timer's thread.
        final Timer timer=new Timer();
        TimerTask task=new TimerTask() {
            @Override
            public void run() {
                Log.i("debug弹窗", "run: "+AppManager.getInstance().getMainActivity());
                if(AppManager.getInstance().getMainActivity()!=null){
                    bindMainActivity();
                    timer.cancel();
                }
            }
        };
        timer.schedule(task,0,1000);
    }
    public DebugDialog clear(){
      paramViews.clear();
      return this;
    }
    /**
     * Needs adapter, so createView must have run first. An existing key only has its text
     * replaced; a new key gets a TextView, and the map is passed to the adapter again.
     */
    public void setParams(String key, String value) {
        Log.i("debug弹窗","setParams: "+key+"|"+value);
        if(paramViews.containsKey(key)){
            ((TextView)paramViews.get(key)).setText(key+":"+value);
        }else{
            TextView view=new TextView(context);
            view.setText(key+":"+value);
            paramViews.put(key,view);
            adapter.setParamMap(paramViews);
        }
        EasyFloat.updateFloat("debug");
    }

    /**
     * For an existing key only the listener changes and v is ignored; a new key stores v with the
     * listener.
     */
    public void setView(String key, View v, View.OnClickListener onClickListener) {
        if(paramViews.containsKey(key)){
            ((View)paramViews.get(key)).setOnClickListener(onClickListener);
        }else{
            v.setOnClickListener(onClickListener);
            paramViews.put(key,v);
        }
        adapter.setParamMap(paramViews);
        EasyFloat.updateFloat("debug");
    }

    public void setShowPattern(ShowPattern showPattern) {
        this.showPattern = showPattern;
    }

    public void close(){
        EasyFloat.dismiss("debug");
    }
    /**
     * Builds the panel, adds a first row whose click toasts the number of rows, shows it with the
     * current showPattern, and then runs the runnable again now that rows can be added.
     */
    protected void createView(){
        recyclerView=new RecyclerView(context);
        adapter=new DebugDialogAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(Color.WHITE);
        TextView view=new TextView(context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show("debug弹窗:"+paramViews.size());
                EasyFloat.updateFloat("debug");
            }
        });
        paramViews.put("发包时间:"+CommonAppConfig.BUILD_TIME,view);
        adapter.setParamMap(paramViews);
        EasyFloat.with(context).setTag("debug").setShowPattern(showPattern).setLayout(recyclerView).show();
        runnable.run(this);
        Log.i("debug弹窗","createView: 创建");
    }

    /**
     * recyclerView is set only in createView, so the panel is built at most once. CURRENT_ACTIVITY
     * needs no overlay permission; other patterns check it and otherwise request it through the
     * main activity, building the panel only if it is granted.
     */
    public void show() {
        if(recyclerView!=null){
            return;
        }
        if(showPattern==ShowPattern.CURRENT_ACTIVITY){
            createView();
            return;
        }
        if(PermissionUtils.checkPermission(context)){
            createView();
        }else{
            PermissionUtils.requestPermission((Activity) context, new OnPermissionResult() {
                @Override
                public void permissionResult(boolean isSuccess) {
                    ToastUtil.show("悬浮权限"+isSuccess);
                    if(isSuccess){
                        createView();
                    }
                }
            });
        }
    }

    public interface DebugDialogRunnable{
        void run(DebugDialog debugDialog);
    }
}

/*
 * Bottom sheet with a single switch for the slide setting. On creation it reads the stored value
 * from IMLoginManager and shows the on or off icon. Each tap flips a local flag, redraws the icon,
 * stores the new value through IMLoginManager.initSlide and then notifies the optional callback.
 * setWindowAttributes makes the dialog full width and content height, anchored at the bottom with
 * a bottom-to-top animation.
 */
package com.pelbelia.common.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pelbelia.common.R;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class SlideSettingsDialog extends AbsDialogFragment {

    private ImageView slideSwitchView;
    /**
     * Local copy of the setting, loaded in onActivityCreated; toggleSlide flips it before storing
     * it, so the copy and the stored value match after each tap.
     */
    private boolean slideOn;
    private SlideSettingsCallBack callBack;

    @Override
    protected int getLayoutId() {
        return R.layout.view_slide_settings;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        slideSwitchView = (ImageView) findViewById(R.id.slide_switch);
        slideOn = IMLoginManager.get(getActivity()).isSlide();
        if (slideOn) {
            ImgLoader.display(getContext(), R.mipmap.special_icon_on, slideSwitchView);
        } else {
            ImgLoader.display(getContext(), R.mipmap.special_icon_off, slideSwitchView);
        }

        ViewClicksAntiShake.clicksAntiShake(slideSwitchView, () -> toggleSlide());
    }

    private void toggleSlide() {
        slideOn = !slideOn;
        if (slideOn) {
            ImgLoader.display(getContext(), R.mipmap.special_icon_on, slideSwitchView);
        } else {
            ImgLoader.display(getContext(), R.mipmap.special_icon_off, slideSwitchView);
        }
        // Stores the new value first, then passes the same value to the callback if one was set
        // through setCallBack.
        IMLoginManager.get(getContext()).initSlide(slideOn);
        SlideSettingsCallBack callBack = this.callBack;
        if (callBack != null) {
            callBack.initSlide(slideOn);
        }
    }

    /**
     * Returns this for chaining; without a callback, a tap still updates the icon and the stored
     * value.
     */
    public SlideSettingsDialog setCallBack(SlideSettingsCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public interface SlideSettingsCallBack {
        void initSlide(boolean on);
    }

}

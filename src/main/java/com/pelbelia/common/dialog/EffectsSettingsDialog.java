/*
 * Bottom sheet with two image toggles, one for gift effects and one for mount effects.
 * onActivityCreated reads both flags from IMLoginManager, draws each icon and wires the taps. Each
 * tap flips its local flag, redraws the icon with the same choice of drawable used at startup, and
 * writes the new value straight back through IMLoginManager, so nothing is saved on dismiss.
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

/**
 * 特效设置
 */
public class EffectsSettingsDialog extends AbsDialogFragment {

    private ImageView giftSwitch,mountSwitch;
    /**
     * Local copies of the stored preferences. They start from IMLoginManager in onActivityCreated,
     * and each toggle keeps them in step with what it writes back.
     */
    private boolean giftEffectOn;
    private boolean mountEffectOn;

    /**
     * Flip, redraw, then persist, so the stored value is always the flag after the flip: starting
     * from true, false is stored.
     */
    private void toggleGiftEffect() {
        giftEffectOn = !giftEffectOn;
        if (giftEffectOn){
            ImgLoader.display(getContext(), R.mipmap.special_icon_off, giftSwitch);
        }else {
            ImgLoader.display(getContext(), R.mipmap.special_icon_on, giftSwitch);
        }
        IMLoginManager.get(getContext()).setGiftEffect(giftEffectOn);

    }

    private void toggleMountEffect() {
        mountEffectOn = !mountEffectOn;
        if (mountEffectOn){
            ImgLoader.display(getContext(), R.mipmap.special_icon_off, mountSwitch);
        }else {
            ImgLoader.display(getContext(), R.mipmap.special_icon_on, mountSwitch);
        }
        IMLoginManager.get(getContext()).setMountEffect(mountEffectOn);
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
    protected int getLayoutId() {
        return R.layout.view_effects_settings;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be found before the icons are drawn, and the flags must be loaded before the
        // clicks are wired; otherwise the first toggle would flip a default false.
        giftSwitch=(ImageView) findViewById(R.id.special_switch);
        mountSwitch=(ImageView) findViewById(R.id.special_mount_switch);
        giftEffectOn = IMLoginManager.get(getActivity()).isGiftEffect();
        mountEffectOn=IMLoginManager.get(getActivity()).isMountEffect();
        if (giftEffectOn){
            ImgLoader.display(getContext(), R.mipmap.special_icon_off, giftSwitch);
        }else {
            ImgLoader.display(getContext(), R.mipmap.special_icon_on, giftSwitch);
        }
        if (mountEffectOn){
            ImgLoader.display(getContext(), R.mipmap.special_icon_off, mountSwitch);
        }else {
            ImgLoader.display(getContext(), R.mipmap.special_icon_on, mountSwitch);
        }

        ViewClicksAntiShake.clicksAntiShake(giftSwitch,()-> toggleGiftEffect());
        ViewClicksAntiShake.clicksAntiShake(mountSwitch,()-> toggleMountEffect());
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // Stretches the window to full width, sizes it to its content and pins it to the bottom,
        // using the bottom-to-top animation style.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

    }



}

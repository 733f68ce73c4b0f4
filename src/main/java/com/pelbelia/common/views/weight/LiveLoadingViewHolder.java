/*
 * Shows a full-screen loading overlay as a float window over the current activity, with a blurred
 * background image and a running frame animation. builderSystemFloat stores the activity and image
 * URL, then builds and shows the window. LiveOnInvokeView fills in the inflated layout from those
 * stored fields. Every event delivered through the listener is answered with null.
 */
package com.pelbelia.common.views.weight;

import com.lzf.easyfloat.enums.ShowPattern;

import com.lzf.easyfloat.interfaces.FloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import com.lzf.easyfloat.EasyFloat;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelbelia.common.R;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.DeviceUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public class LiveLoadingViewHolder implements Function1 {
    private String tag = "LiveLoadingViewHolder";
    private Activity activity;
    private String bgUrl;

    public void builderSystemFloat(Activity activity, String bgUrl) {
        this.activity = activity;
        this.bgUrl = bgUrl;
        // The fields are assigned before the window is built, because LiveOnInvokeView reads them
        // when it fills the layout.
        EasyFloat.with(activity)
                .setTag(tag)
                .setLayout(R.layout.layout_portrait_live_item, new LiveOnInvokeView())
                .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
                .setFilter()
                .setGravity(Gravity.CENTER)
                .setAnimator(null)
                .setMatchParent(true, true)
                .registerCallback(this)
                .show();
    }

    public Unit invoke(FloatCallbacks.Builder floatEvent) {
        return null;
    }

    @Override
    public Object invoke(Object floatEvent) {
        // Any event that is not a FloatCallbacks.Builder fails this cast with a
        // ClassCastException.
        return invoke((FloatCallbacks.Builder) floatEvent);
    }

    private class LiveOnInvokeView implements OnInvokeView {
        @Override
        public void invoke(View view) {
            RelativeLayout layout = view.findViewById(R.id.layout);
            // The cast assumes the layout's parent is a FrameLayout. Sizing the layout to the
            // device screen keeps the overlay full-screen.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout.getLayoutParams();
            layoutParams.width = DeviceUtils.getScreenWidth(activity);
            layoutParams.height = DeviceUtils.getScreenHeight(activity);
            layout.setLayoutParams(layoutParams);
            ImageView bgView = view.findViewById(R.id.iv_bg);
            ImgLoader.displayBlurLive(activity, bgUrl, bgView);
            ImageView loadingImg = view.findViewById(R.id.iv_loading);
            // iv_loading must have an AnimationDrawable background; otherwise this cast throws.
            AnimationDrawable drawable = (AnimationDrawable) loadingImg.getBackground();
            drawable.start();
        }
    }
}

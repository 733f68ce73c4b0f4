/*
 * Creates each banner page as a full-size ImageView and loads the slide picture into it with
 * Glide.
 */
package com.pelbelia.live.views;

import com.ms.banner.holder.BannerViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelbelia.live.bean.SlideBean;

public class CustomMyViewHolder implements BannerViewHolder<SlideBean> {
    @Override
    public View createView(Context context, int position, SlideBean data) {
        // A new ImageView is built for every position; nothing is reused.
        ImageView imageView = new ImageView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        // FIT_XY stretches the picture to fill the page and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        //设置图片加载
        Glide.with(context).load(data.getSlide_pic()).into(imageView);
        return imageView;
    }
}

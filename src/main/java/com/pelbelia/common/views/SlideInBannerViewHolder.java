/*
 * Creates each banner page as a new ImageView that fills its parent. Glide loads the picture from
 * SlideInfoModel's URL, and FIT_XY stretches it to both dimensions.
 */
package com.pelbelia.common.views;

import com.ms.banner.holder.BannerViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelbelia.common.bean.SlideInfoModel;

public class SlideInBannerViewHolder implements BannerViewHolder<SlideInfoModel> {
    @Override
    public View createView(Context context, int position, SlideInfoModel slideInfoModel) {
        ImageView imageView = new ImageView(context);
        //设置布局里面的控件 宽高 平局分布在屏幕
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        //拉伸填充整个ImageView
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        //加载切换的图片 需要指定加载图片的控件 ,使用Glide加载
        Glide.with(context).load(slideInfoModel.getSlidePic()).into(imageView);
        // A fresh view is returned on every call, and nothing is cached between positions.
        return imageView;
    }
}

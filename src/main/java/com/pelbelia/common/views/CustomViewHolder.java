/*
 * Builds each banner page as a new ImageView that fills its parent, stretches the image to its
 * bounds with FIT_XY, and loads the BannerBean's image URL through ImgLoader; position is not
 * used.
 */
package com.pelbelia.common.views;

import com.ms.banner.holder.BannerViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelbelia.common.bean.BannerBean;
import com.pelbelia.common.glide.ImgLoader;

public class CustomViewHolder implements BannerViewHolder<BannerBean> {

    @Override
    public View createView(Context context, int position, BannerBean bannerBean) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImgLoader.display(context, bannerBean.getImageUrl(), imageView);
        return imageView;
    }
}

/*
 * Supplies a ViewPager with one placeholder page per recommended anchor: a blurred copy of the
 * anchor's avatar as the background and a running loading animation. Each page is found again by
 * using its position as its view id.
 */
package com.pelbelia.live.adapter;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.pelbelia.common.bean.AnchorRecommendItemModel;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.live.R;

import java.util.ArrayList;
import java.util.List;

public class VerticalPagerAdapter extends PagerAdapter {

    private Activity activity;
    /**
     * Raw list of AnchorRecommendItemModel; entries are cast back each time a page is built.
     */
    List anchors = new ArrayList<>();
    public VerticalPagerAdapter(List<AnchorRecommendItemModel> data, Activity activity) {
        this.anchors = data;
        this.activity=activity;
    }

    @Override
    public int getCount() {
        return anchors.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison
        // suffices.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_portrait_live_item, null);
        AnchorRecommendItemModel anchor = (AnchorRecommendItemModel) anchors.get(position);
        ImageView img = (ImageView) view.findViewById(R.id.iv_bg);
        ImgLoader.displayBlurLive(activity, anchor.getAvatar(), img);
        Log.e("LiveAudienceActivity", "加载图片:" + anchor.getAvatar());
        ImageView img_loading = (ImageView) view.findViewById(R.id.iv_loading);
        // The loading view's background must be an AnimationDrawable or this cast fails.
        AnimationDrawable animationDrawable = (AnimationDrawable) img_loading.getBackground();
        animationDrawable.start();
        // The position becomes the view id so destroyItem can look the page up with
        // findViewById(position).
        view.setId(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = container.findViewById(position);
        container.removeView(view);
    }
}

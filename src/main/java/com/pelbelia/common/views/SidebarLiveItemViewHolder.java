/*
 * Binds a sidebar live-room entry: the cover thumbnail, the nickname, and a live-type badge whose
 * picture size is picked from the screen width. Clicks on the whole row are throttled and reported
 * with the bound model and position.
 */
package com.pelbelia.common.views;

import com.jakewharton.rxbinding3.view.RxView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.AnchorRecommendItemModel;
import com.pelbelia.common.glide.ImgLoader;

import kotlin.Unit;

import java.util.concurrent.TimeUnit;

import com.bumptech.glide.Glide;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

/**
 * 侧边栏直播间列表
 */
public class SidebarLiveItemViewHolder extends RecyclerView.ViewHolder {

    private ImageView coverImage;
    private ImageView liveTypeIcon;
    private TextView nameText;

    public SidebarLiveItemViewHolder(View itemView) {
        super(itemView);
        coverImage = itemView.findViewById(R.id.cover);
        liveTypeIcon = itemView.findViewById(R.id.live_type);
        nameText = itemView.findViewById(R.id.name);
    }

    public void loadViewDate(AnchorRecommendItemModel model, int position, int widthPixels, OnItemClickListener listener) {
        Context context = itemView.getContext();
        itemView.setTag(position);
        // Cleared first so a recycled row never keeps the previous entry's badge when neither
        // picture URL below applies.
        Glide.with(context).clear(liveTypeIcon);
        liveTypeIcon.setImageDrawable(null);
        // Widths up to 1920 use the size-two picture and wider screens use the size-three one.
        // There is no fallback between them, so at width 1080 with an empty size-two URL the badge
        // stays blank even if size three is set.
        if (null != model.getContentPicSizeTwo() && !model.getContentPicSizeTwo().equals("") && widthPixels <= 1920) {
            Glide.with(context).load(model.getContentPicSizeTwo()).into(liveTypeIcon);
        } else if (null != model.getContentPicSizeThree() && !model.getContentPicSizeThree().equals("") && widthPixels > 1920) {
            Glide.with(context).load(model.getContentPicSizeThree()).into(liveTypeIcon);
        }
        ImgLoader.display(itemView.getContext(), model.getThumb(), coverImage);
        nameText.setText(model.getUserNicename());
        // throttleFirst lets the first click through and drops further clicks for the next 2
        // seconds. Each bind subscribes anew with that bind's model and position.
        RxView.clicks(itemView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Observer<Unit>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Unit viewClickEvent) {
                        if (listener != null) {
                            listener.onItemClick(model, position);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface OnItemClickListener {
        void onItemClick(AnchorRecommendItemModel bean, int position);
    }
}

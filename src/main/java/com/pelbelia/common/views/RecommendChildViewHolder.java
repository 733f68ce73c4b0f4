/*
 * Binds one recommended-anchor tile: a cover image, a nickname and an optional live-type badge. A
 * tap is forwarded to a RecommendChildListener. The listener is attached separately through the
 * chainable setListener and may be absent, in which case taps do nothing. getListener lets code in
 * the same package read the listener back from a holder.
 */
package com.pelbelia.common.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.AnchorRecommendItemModel;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import com.bumptech.glide.Glide;

public class RecommendChildViewHolder extends RecyclerView.ViewHolder {
    private ImageView cover;
    private TextView nameText;
    private RecommendChildListener listener;
    private ImageView liveType;

    public RecommendChildViewHolder(View itemView) {
        super(itemView);

        cover = itemView.findViewById(R.id.cover);
        liveType = itemView.findViewById(R.id.live_type);
        nameText = itemView.findViewById(R.id.name);
    }


    public void setData(final AnchorRecommendItemModel model) {
        Context context = itemView.getContext();
        // The badge uses the first non-empty value of getContentPicSizeTwo and
        // getContentPicSizeThree. When both are null or empty, the liveType image is cleared.
        if(model.getContentPicSizeTwo() !=null && !model.getContentPicSizeTwo().equals("")){
            Glide.with(context)
                    .load(model.getContentPicSizeTwo())
                    .into(liveType);
        }else if(model.getContentPicSizeThree() !=null && !model.getContentPicSizeThree().equals("")){
            Glide.with(context)
                    .load(model.getContentPicSizeThree())
                    .into(liveType);
        }else{
            Glide.with(context).clear(liveType);
            liveType.setImageDrawable(null);
        }
        ImgLoader.display(itemView.getContext(), model.getThumb(), cover);

        nameText.setText(model.getUserNicename());
        // The handler captures this model, so each rebind registers a new handler for the current
        // item.
        ViewClicksAntiShake.clicksAntiShake(itemView, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {

                // The listener is read at click time, so it may be set after setData.
                if(listener != null) {
                    listener.goToLive(model);
                }

            }
        });

    }

    /**
     * Returns this so that creating and wiring a holder can be chained.
     */
    public RecommendChildViewHolder setListener(RecommendChildListener listener) {
        this.listener = listener;
        return this;
    }

    static RecommendChildListener getListener(RecommendChildViewHolder viewHolder) {
        return viewHolder.listener;
    }

    public interface RecommendChildListener {
        void goToLive(AnchorRecommendItemModel model);
    }
}

/*
 * Recommended-anchor card for search results that reuses a shared live-card layout. The
 * constructor shows the live info block and hides the week list. showData binds the cover, the
 * nickname and a live-type image picked by screen size. It also hides the live-state,
 * viewer-count, PK and title views, and makes a tap on the cover post a JumpUserHomeEvent for the
 * anchor.
 */
package com.pelbelia.live.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.AnchorRecommendItemModel;
import com.pelbelia.common.bean.SearchModel;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.live.R;
import com.pelbelia.live.event.JumpUserHomeEvent;

import com.bumptech.glide.Glide;

public class SearchRecommendBodyItemViewHolder extends RecyclerView.ViewHolder {
    private ImageView cover;
    private TextView name;
    private ImageView liveType;
    private View views;
    private TextView title;
    private ImageView tvLiveIco;
    private TextView tvLiveState;
    private TextView num;
    private ImageView type;
    private ImageView drPkIco;
    private ImageView pkAvatar;
    private ImageView pkIco;

    public SearchRecommendBodyItemViewHolder(View itemView) {
        super(itemView);
        itemView.findViewById(R.id.live_info_view).setVisibility(View.VISIBLE);
        (itemView.findViewById(R.id.lt_week_list)).setVisibility(View.GONE);
        cover = itemView.findViewById(R.id.cover);
        liveType = itemView.findViewById(R.id.live_type);
        views = itemView.findViewById(R.id.views);
        tvLiveIco = itemView.findViewById(R.id.tv_live_ico);
        tvLiveState = itemView.findViewById(R.id.tv_live_state);
        type = itemView.findViewById(R.id.type);
        title = itemView.findViewById(R.id.title);
        name = itemView.findViewById(R.id.name);
        num = itemView.findViewById(R.id.num);
        pkAvatar = itemView.findViewById(R.id.pk_avatar);
        pkIco = itemView.findViewById(R.id.pk_ico);
        drPkIco = itemView.findViewById(R.id.dr_pk_ico);
    }
    public void showData(final AnchorRecommendItemModel item, int screenWidth) {
        Context context = itemView.getContext();
        // The image is cleared first, so a recycled row shows no stale image when neither size
        // variant applies.
        liveType.setImageDrawable(null);
        // Screen width picks the picture: 1920 or less uses the size-two picture, anything wider
        // uses the size-three one. For example, width 1080 with an empty size-two picture loads
        // nothing, even if a size-three picture is set.
        if(item.getContentPicSizeTwo()!=null && !(item.getContentPicSizeTwo().equals("")) && screenWidth<=1920){
            Glide.with(context).load(item.getContentPicSizeTwo())
                    .into(liveType);
        }else if (item.getContentPicSizeThree()!=null && !(item.getContentPicSizeThree().equals("")) && screenWidth>1920){
            Glide.with(context).load(item.getContentPicSizeThree())
                    .into(liveType);
        }
        ImgLoader.display(itemView.getContext(),item.getThumb(),cover);
        name.setText(item.getUserNicename());
        views.setVisibility(View.GONE);
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchModel currentSearchModel = new SearchModel();
                // The uid must parse as a long; otherwise parseLong throws inside the click
                // handler.
                currentSearchModel.setId(Long.parseLong(item.getUid()));
                Bus.get().post(new JumpUserHomeEvent(currentSearchModel));

            }
        });
        // These parts of the shared layout are hidden on every bind, so none of them ever shows in
        // this card.
        tvLiveIco.setVisibility(View.GONE);
        tvLiveState.setVisibility(View.GONE);
        num.setVisibility(View.GONE);
        pkAvatar.setVisibility(View.GONE);
        pkIco.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
        drPkIco.setVisibility(View.GONE);
    }
}

/*
 * Binds one recommended-anchor card in the search recommendations. The constructor looks up the
 * views once, forces the live info strip visible and hides the weekly list. showData first resets
 * every view it may change and then sets it from an AnchorRecommendItemModel, so a recycled holder
 * never keeps the previous card's state. A tap on the cover posts a JumpUserHomeEvent on Bus
 * carrying the anchor's uid.
 */
package com.pelbelia.main.views;

import com.jakewharton.rxbinding3.view.RxView;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.AnchorRecommendItemModel;
import com.pelbelia.common.bean.SearchModel;
import com.pelbelia.common.custom.RatioRoundImageView;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.formatBigNum;
import com.pelbelia.main.R;
import com.pelbelia.main.event.JumpUserHomeEvent;
import com.pelbelia.live.utils.MainIconUtil;

import kotlin.Unit;

import java.util.concurrent.TimeUnit;

import com.bumptech.glide.Glide;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

public class SearchRecommendBodyItemViewHolder extends RecyclerView.ViewHolder {

    private ImageView coverImage;//封面图
    private RatioRoundImageView backgroundImage;
    private ImageView liveIcon;
    private ImageView liveTypeImage;//直播间类型图标
    private TextView liveStateText;
    private ImageView typeIcon;
    private TextView titleText;
    private TextView nameText;
    private TextView numText;
    private ImageView pkIcon;
    private ImageView drPkIcon;
    private ImageView pkAvatar;
    private View viewsContainer;

    public SearchRecommendBodyItemViewHolder(View itemView) {
        super(itemView);
        itemView.findViewById(R.id.live_info_view).setVisibility(View.VISIBLE);
        itemView.findViewById(R.id.lt_week_list).setVisibility(View.GONE);
        coverImage = itemView.findViewById(R.id.cover);
        backgroundImage = itemView.findViewById(R.id.bgs);
        liveTypeImage = itemView.findViewById(R.id.live_type);
        viewsContainer = itemView.findViewById(R.id.views);
        liveIcon = itemView.findViewById(R.id.tv_live_ico);
        liveStateText = itemView.findViewById(R.id.tv_live_state);
        typeIcon = itemView.findViewById(R.id.type);
        titleText = itemView.findViewById(R.id.title);
        nameText = itemView.findViewById(R.id.name);
        numText = itemView.findViewById(R.id.num);
        pkIcon = itemView.findViewById(R.id.pk_ico);
        drPkIcon = itemView.findViewById(R.id.dr_pk_ico);
        pkAvatar = itemView.findViewById(R.id.pk_avatar);
    }

    public void showData(final AnchorRecommendItemModel model, int widthPixels) {
        Context context = itemView.getContext();
        // The old badge is cleared before the conditional load, so a card whose URL does not match
        // keeps no stale image.
        liveTypeImage.setImageDrawable(null);
        // The image variant is chosen by screen width: the size-two URL at 1920 px or less, the
        // size-three URL above that. For example, a width of 1080 uses size two and 2560 uses size
        // three. If the chosen URL is missing, nothing loads, because the other size is not used
        // as a fallback.
        if (model.getContentPicSizeTwo() != null && !model.getContentPicSizeTwo().equals("") && widthPixels <= 1920) {
            Glide.with(context).load(model.getContentPicSizeTwo()).into(liveTypeImage);
        } else if (model.getContentPicSizeThree() != null && !model.getContentPicSizeThree().equals("") && widthPixels > 1920) {
            Glide.with(context).load(model.getContentPicSizeThree()).into(liveTypeImage);
        }
        ImgLoader.display(itemView.getContext(), model.getThumb(), coverImage);
        backgroundImage.setVisibility(View.VISIBLE);

        // All PK indicators are hidden first and then shown from the data: the dr-PK icon when the
        // status is "1", and the PK icon and avatar when a PK avatar URL is present.
        pkIcon.setVisibility(View.GONE);
        pkAvatar.setVisibility(View.GONE);
        drPkIcon.setVisibility(View.GONE);
        if (model.getDrpkStatus() != null && model.getDrpkStatus().equals("1")) {
            drPkIcon.setVisibility(View.VISIBLE);
        }
        if (model.getPkAvatarThumb() != null && !model.getPkAvatarThumb().equals("")) {
            ImgLoader.display(context, model.getPkAvatarThumb(), pkAvatar);
            pkIcon.setVisibility(View.VISIBLE);
            pkAvatar.setVisibility(View.VISIBLE);
        }
        this.nameText.setText(model.getUserNicename());
        // An empty title hides the title view. Visibility is changed only when it differs from the
        // wanted state.
        if (TextUtils.isEmpty(model.getTitle())) {
            if (titleText.getVisibility() == View.VISIBLE) {
                titleText.setVisibility(View.GONE);
            }
        } else {
            if (titleText.getVisibility() != View.VISIBLE) {
                titleText.setVisibility(View.VISIBLE);
            }
            titleText.setText(model.getTitle());
        }
        // The hot count is passed to formatBigNum as its string form.
        this.numText.setText(formatBigNum.formatBigNum(String.valueOf(model.getHotNum())));
        viewsContainer.setVisibility(View.GONE);
        // When islive is "1", the type icon comes from Integer.parseInt of getType, so the type
        // must be a numeric string; the count, badge and live label are shown. Otherwise the
        // rest-state label is shown, the type-4 icon is set but hidden, and the count and badge
        // are hidden. Both branches make viewsContainer visible.
        if(TextUtils.equals("1",model.getIslive())){
            viewsContainer.setVisibility(View.VISIBLE);
            this.typeIcon.setImageResource(MainIconUtil.getLiveTypeIcon(Integer.parseInt(model.getType())));
            typeIcon.setVisibility(View.VISIBLE);
            liveIcon.setImageResource(R.mipmap.icon_main_rest_work);
            numText.setVisibility(View.VISIBLE);
            liveTypeImage.setVisibility(View.VISIBLE);
            liveStateText.setText(context.getString(R.string.lives_state));
        }else {
            viewsContainer.setVisibility(View.VISIBLE);
            this.typeIcon.setImageResource(MainIconUtil.getLiveTypeIcon(4));
            typeIcon.setVisibility(View.GONE);
            liveIcon.setImageResource(R.mipmap.icon_main_rest_spot);
            liveStateText.setText(context.getString(R.string.rest_state));
            liveTypeImage.setVisibility(View.GONE);
            numText.setVisibility(View.GONE);
        }
        RxView.clicks(coverImage)
                .throttleFirst(2, TimeUnit.SECONDS)//2秒内，只接受首次点击的事件
                .subscribe(new Observer<Unit>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Unit viewClickEvent) {
                        // Only the id is set on the SearchModel. It is parsed from the uid with
                        // Long.parseLong, so the uid must be numeric.
                        SearchModel searchModel = new SearchModel();
                        searchModel.setId(Long.parseLong(model.getUid()));
                        Bus.get().post(new JumpUserHomeEvent(searchModel));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

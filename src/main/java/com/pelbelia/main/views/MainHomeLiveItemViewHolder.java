/*
 * Binds one LiveBean to a card in the home live list. The constructor shows the live-info panel,
 * hides the week-list panel and caches every child view once. loadViewDate then resets and refills
 * those views on every bind. Because holders are recycled, each bind first hides or clears the
 * optional parts (corner image, recommendation frame, PK badges, dragon-money badge) and then
 * turns them back on only when the bean's fields ask for them. Taps on the whole card are
 * throttled and passed to the caller's OnItemClickListener, together with the bean and position of
 * that bind.
 */
package com.pelbelia.main.views;

import com.jakewharton.rxbinding3.view.RxView;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.formatBigNum;
import com.pelbelia.main.R;
import com.pelbelia.live.utils.MainIconUtil;

import kotlin.Unit;

import java.util.concurrent.TimeUnit;

import com.bumptech.glide.Glide;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

/**
 * 首页 直播列表项
 */

public class MainHomeLiveItemViewHolder extends RecyclerView.ViewHolder {

    private View viewsLayout;
    private TextView liveStateText;
    private ImageView coverImage;
    private View redPacketView;
    private View dragonMoneyView;
    private ImageView backgroundImage;
    private ImageView liveTypeImage;
    private ImageView viewBg;
    private ImageView liveIconImage;
    private TextView titleText;
    private TextView nameText;
    private ImageView typeImage;
    private TextView numText;
    private ImageView pkIcon;
    private ImageView drPkIcon;
    private ImageView pkAvatar;


    /**
     * The item layout holds both a live-info panel and a week-list panel; this holder always shows
     * the first and hides the second, which is the reverse of the week holder.
     */
    public MainHomeLiveItemViewHolder(View itemView) {
        super(itemView);
        itemView.findViewById(R.id.live_info_view).setVisibility(View.VISIBLE);
        itemView.findViewById(R.id.lt_week_list).setVisibility(View.GONE);
        coverImage = (ImageView) itemView.findViewById(R.id.cover);
        redPacketView = itemView.findViewById(R.id.red_packet);
        dragonMoneyView = itemView.findViewById(R.id.dragon_money);
        backgroundImage = (ImageView) itemView.findViewById(R.id.bgs);
        liveTypeImage = (ImageView) itemView.findViewById(R.id.live_type);
        viewsLayout = itemView.findViewById(R.id.views);
        liveIconImage = (ImageView) itemView.findViewById(R.id.tv_live_ico);
        liveStateText = (TextView) itemView.findViewById(R.id.tv_live_state);
        typeImage = (ImageView) itemView.findViewById(R.id.type);
        titleText = (TextView) itemView.findViewById(R.id.title);
        nameText = (TextView) itemView.findViewById(R.id.name);
        numText = (TextView) itemView.findViewById(R.id.num);
        pkIcon = (ImageView) itemView.findViewById(R.id.pk_ico);
        drPkIcon = (ImageView) itemView.findViewById(R.id.dr_pk_ico);
        pkAvatar = (ImageView) itemView.findViewById(R.id.pk_avatar);
        viewBg = (ImageView) itemView.findViewById(R.id.view_bg);
    }

    /**
     * Call this on every bind. The position is stored as the item view's tag and captured for the
     * click callback. phoneWith picks which corner-image size to load. onItemClickListener may be
     * null, in which case taps do nothing.
     */
    public void loadViewDate(LiveBean bean, int position,int phoneWith,OnItemClickListener onItemClickListener) {
        dragonMoneyView.setVisibility(View.GONE);
        LiveBean livedata = bean;
        final Context context = itemView.getContext();
        itemView.setTag(position);
        // The corner image is cleared first so a recycled card never keeps the previous bean's
        // image when neither size below is loaded.
        liveTypeImage.setImageDrawable(null);
        viewBg.setVisibility(View.GONE);
        // A width of 1920 or less uses the size-two picture and a wider one uses size-three. For
        // example, phoneWith 1080 with a size-two URL loads that URL, while 2400 goes to
        // size-three. If the chosen URL is null or empty, nothing is loaded and the other size is
        // not tried.
        if (!(bean.getContent_pic_size_two() == null) && !(bean.getContent_pic_size_two().equals("")) && !(phoneWith > 1920)) {
            Glide.with(context).load(bean.getContent_pic_size_two()).into(liveTypeImage);
        } else if (!(bean.getContent_pic_size_three() == null) && !(bean.getContent_pic_size_three().equals("")) && phoneWith > 1920) {
            Glide.with(context).load(bean.getContent_pic_size_three()).into(liveTypeImage);
        }
        // The cover thumbnail is requested at 400 by 400.
        ImgLoader.display(itemView.getContext(), bean.getThumb(), coverImage,400,400);
        backgroundImage.setVisibility(View.VISIBLE);
        // The three PK views start hidden on every bind and only the checks below turn them back
        // on.
        pkIcon.setVisibility(View.GONE);
        pkAvatar.setVisibility(View.GONE);
        drPkIcon.setVisibility(View.GONE);
        // Only the exact string "1" shows the dr-PK icon; null or any other value leaves it
        // hidden.
        if (!(bean.getDrpk_status() == null) && bean.getDrpk_status().equals("1")) {
            drPkIcon.setVisibility(View.VISIBLE);
        }
        // A non-empty PK avatar URL shows the PK icon and the avatar together.
        if (!(bean.getPk_avatar_thumb() == null) && !(bean.getPk_avatar_thumb().equals(""))) {
            ImgLoader.display2(context, bean.getPk_avatar_thumb(), pkAvatar);
            pkIcon.setVisibility(View.VISIBLE);
            pkAvatar.setVisibility(View.VISIBLE);
        }
        nameText.setText(bean.getUserNiceName());
        // An empty or null title hides the title view. The visibility is only changed when it
        // differs from the wanted state.
        if (TextUtils.isEmpty(bean.getTitle())) {
            if (titleText.getVisibility() == View.VISIBLE) {
                titleText.setVisibility(View.GONE);
            }
        } else {
            if (titleText.getVisibility() != View.VISIBLE) {
                titleText.setVisibility(View.VISIBLE);
            }
            titleText.setText(bean.getTitle());
        }
        numText.setText(formatBigNum.formatBigNum(bean.getHot_num()));
        viewsLayout.setVisibility(View.GONE);
        // The null-safe check treats only "1" as live. Live cards show the type icon, the hot
        // number and the corner image with the live-state icon and text. Any other value, null
        // included, shows the rest icon and text and hides the number, type icon and corner image,
        // so a corner image loaded above stays hidden for offline rooms.
        if ("1".equals(bean.getIslive())) {
            viewsLayout.setVisibility(View.VISIBLE);
            typeImage.setImageResource(MainIconUtil.getLiveTypeIcon(bean.getType()));
            typeImage.setVisibility(View.VISIBLE);
            liveIconImage.setImageResource(R.mipmap.icon_main_rest_work);
            numText.setVisibility(View.VISIBLE);
            liveTypeImage.setVisibility(View.VISIBLE);
            liveStateText.setText(context.getString(R.string.lives_state));
        } else {
            viewsLayout.setVisibility(View.VISIBLE);
            typeImage.setImageResource(MainIconUtil.getLiveTypeIcon(4));
            typeImage.setVisibility(View.GONE);
            liveIconImage.setImageResource(R.mipmap.icon_main_rest_spot);
            liveStateText.setText(context.getString(R.string.rest_state));
            liveTypeImage.setVisibility(View.GONE);
            numText.setVisibility(View.GONE);
        }

        // Types "1" and "2" run the same steps and differ only in the frame drawable. A non-empty
        // recommendation icon replaces the corner image at 80 by 33 dp and is made visible even
        // for offline rooms, because this runs after the live branch. Any other type hides the
        // frame.
        if (bean.getRecommendcardtype().equals("1")){ //表示推荐
            if(!TextUtils.isEmpty(bean.getRecommendCardIcon())){
                liveTypeImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(bean.getRecommendCardIcon()).override(DpUtil.dp2px(80), DpUtil.dp2px(33)).into(liveTypeImage);
            }

            viewBg.setImageResource(R.mipmap.emperor_recommendation);
            viewBg.setVisibility(View.VISIBLE);
        }else if(bean.getRecommendcardtype().equals("2")){ //表示超级推荐
            if(!TextUtils.isEmpty(bean.getRecommendCardIcon())){
                liveTypeImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(bean.getRecommendCardIcon()).override(DpUtil.dp2px(80), DpUtil.dp2px(33)).into(liveTypeImage);
            }
            viewBg.setImageResource(R.mipmap.superemperor_recommendation);
            viewBg.setVisibility(View.VISIBLE);
        }else{ //普通直播
            viewBg.setVisibility(View.GONE);
        }

        // The dragon-money badge sits below the red-packet badge: 55 dp from the top when the
        // red-packet status is 1, otherwise 25 dp. The params object is changed in place, but it
        // is only applied through setLayoutParams when the badge is shown.
        RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams) dragonMoneyView.getLayoutParams();
        int redPacketStatus = bean.getRedPacketStatus();
        if (redPacketStatus == 1) {
            layoutParams.topMargin = DpUtil.dp2px(55);
            redPacketView.setVisibility(View.VISIBLE);
        }else{
            layoutParams.topMargin = DpUtil.dp2px(25);
            redPacketView.setVisibility(View.GONE);
        }
        if (bean.getSendMoneyLongStatus() == 1){
            dragonMoneyView.setLayoutParams(layoutParams);
            dragonMoneyView.setVisibility(View.VISIBLE);
        }else{
            dragonMoneyView.setVisibility(View.GONE);
        }

        // throttleFirst passes the first tap and drops any further taps in the next two seconds,
        // so a quick double tap opens only one screen.
        RxView.clicks(itemView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // Forwards the untyped event to the typed overload below.
                        onNext((Unit) o);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    // Reports the bean and position captured when this card was bound, not the
                    // adapter's current position.
                    public void onNext(Unit viewClickEvent) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(livedata, position);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Receives the bound bean and its list position when the card is tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(LiveBean bean, int position);
    }
}

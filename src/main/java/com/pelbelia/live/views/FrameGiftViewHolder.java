/*
 * Binds one cell of the gift grid and wires its taps. The cell shows the gift icon, name, corner
 * mark, price with a coin or diamond icon, the naming-user badge and a download overlay. showData
 * paints the state of a LiveGiftBean: the checked gift gets a pulsing icon, and the overlay stays
 * visible while the gift's asset is not cached. giftSelect installs debounced handlers. Tapping
 * the overlay downloads the asset through GiftCacheUtil, calling pause before the download and
 * restart when the download reports back. Tapping the cell either opens the red packet popup or
 * reports the position and bean to a FrameGiftClickListener.
 */
package com.pelbelia.live.views;

import com.lxj.xpopup.XPopup;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.bean.LiveGiftBean;
import com.pelbelia.common.event.LiveGiftDialogEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.GiftCacheUtil;
import com.pelbelia.common.utils.MobclickAgent;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.MarqueeTextView;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;
import com.pelbelia.live.dialog.SendRendPacketPopup;

import java.io.File;

public class FrameGiftViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private ImageView giftIcon;
    private TextView giftName;
    private ImageView payIcon;
    private ImageView cornerMark;
    private TextView priceView;
    private RelativeLayout giftLayout;
    private LinearLayout loadingLayout;//添加礼物、礼物更新图标
    private RelativeLayout namingLayout;
    private MarqueeTextView namingNameView;
    private RoundedImageView avatarView;
    private ImageView loadingIcon;//更新动画图

    /**
     * Built once per holder and started on the icon whenever the bound gift is checked.
     */
    private ScaleAnimation scaleAnimation;

    public FrameGiftViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        giftIcon = itemView.findViewById(R.id.gift_icon);
        giftName = itemView.findViewById(R.id.gift_name);
        payIcon = itemView.findViewById(R.id.pay_ico);
        priceView = itemView.findViewById(R.id.price);
        cornerMark = itemView.findViewById(R.id.corner_mark);
        giftLayout = itemView.findViewById(R.id.gift_layout);
        loadingLayout = itemView.findViewById(R.id.gift_loading_layout);
        loadingIcon = itemView.findViewById(R.id.gift_loading);
        namingLayout = itemView.findViewById(R.id.namingLayout);
        namingNameView = itemView.findViewById(R.id.naming_name);
        avatarView = itemView.findViewById(R.id.avatar);

        // Scales from 90% to 110% around the icon's centre. With REVERSE and 400 ms per leg, one
        // full grow-and-shrink takes 800 ms, and it repeats forever.
        scaleAnimation = new ScaleAnimation(0.9f,
                1.1f,
                0.9f,
                1.1f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(400);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        //无限循环
        scaleAnimation.setRepeatCount(Animation.INFINITE);
    }

    public void giftSelect(LiveGiftBean giftBean, int position, String zhubo, String zhuboName, FrameGiftClickListener clickListener) {
        ViewClicksAntiShake.clicksAntiShake(loadingLayout, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // The overlay switches to the loading image and spins until the download callback
                // stops it.
                loadingIcon.setImageResource(R.mipmap.icon_loading_gift);

                //动画
                Animation circle_anim = AnimationUtils.loadAnimation(context, R.anim.anim_loading_gift);// 设置动画效果
                circle_anim.setRepeatMode(Animation.RESTART);
                circle_anim.setRepeatCount(Animation.INFINITE);
                circle_anim.setInterpolator(new LinearInterpolator());

                loadingIcon.startAnimation(circle_anim);// 开始动画

                // The matching restart is in the callback, which runs on both the failure path and
                // the success path.
                GiftCacheUtil.getInstance().pause();
                GiftCacheUtil.getInstance().downloadGiftForId(context, giftBean, new CommonCallback<File>() {
                    @Override
                    public void callback(File file) {
                        // A null file means the download failed: a toast is shown and the overlay
                        // goes back to the download image, so the user can tap again. On success
                        // the overlay is hidden.
                        if (file == null) {
                            ToastUtil.show(context.getString(R.string.load_failure_2));
                            loadingIcon.setImageResource(R.mipmap.icon_download_gift);
                            // Zeroing the repeat count and duration before cancelling ends the
                            // infinite spin. Setting the cancelled animation back on the icon
                            // leaves it at rest.
                            circle_anim.setRepeatCount(0);
                            circle_anim.setDuration(0);
                            circle_anim.cancel();
                            loadingIcon.setAnimation(circle_anim);
                        } else {
                            loadingLayout.setVisibility(View.GONE);
                            loadingIcon.clearAnimation();
                            loadingIcon.setImageResource(R.mipmap.icon_download_gift);
                        }
                        GiftCacheUtil.getInstance().restart();
                    }
                });
            }
        });
        ViewClicksAntiShake.clicksAntiShake(giftLayout, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Entries of type 9999999 never reach the click listener. The tap logs an
                // analytics event, posts LiveGiftDialogEvent on the bus and shows
                // SendRendPacketPopup for the given anchor name.
                if (giftBean.getType() == 9999999) {
                    MobclickAgent.onEvent(context, "gif_list_redpk", "用户点开礼物列表红包");
                    Bus.get().post(new LiveGiftDialogEvent());
                    new XPopup.Builder(context).asCustom(new SendRendPacketPopup(context, zhuboName)).show();
                } else {
                    // Every other gift passes its position and bean to the listener; with a null
                    // listener the tap does nothing.
                    if (clickListener != null) {
                        clickListener.onCallBack(position, giftBean);
                    }
                }
            }
        });
    }

    public void showData(int positon, final LiveGiftBean giftBean) {
        // The checked flag drives the cell's selected background and starts the icon pulse.
        giftLayout.setSelected(giftBean.isChecked());
        if (giftBean.isChecked()) {
            giftIcon.startAnimation(scaleAnimation);
        } else {
            giftIcon.clearAnimation();
        }
        ImgLoader.display(context, giftBean.getIcon(), giftIcon);
        ImgLoader.display(context, giftBean.getCornerMark(), cornerMark);
        giftName.setText(giftBean.getName());

        //隐身命名相关
        if (giftBean.getNaming_user_gift_hall_rank_hide() == 1 && !giftBean.getNamingUid().equals("" + IMLoginManager.get(context).getUserInfo().getId())) {
            avatarView.setImageResource(com.pelbelia.common.R.mipmap.hide);
            namingNameView.setText(WordUtil.getNewString(com.pelbelia.common.R.string.mystery_man));
        } else {
            ImgLoader.display(context, giftBean.getNamingUserAvatar(), avatarView);
            namingNameView.setText(giftBean.getNamingUserName());
        }

        // For this type the price is replaced by a small coloured text label with no currency
        // icon. Other gifts show the price at 11 sp in grey, with a gold-coin icon when sendType
        // is "1" and a diamond icon otherwise, including when sendType is null.
        if (giftBean.getType() == 9999999) {
            payIcon.setVisibility(View.GONE);
            priceView.setText(context.getString(R.string.build_up_popularity));
            priceView.setTextColor(Color.parseColor("#db8c4a"));
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        } else {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            priceView.setTextColor(Color.parseColor("#c8c8c8"));
            payIcon.setVisibility(View.VISIBLE);
            if (giftBean.getSendType() != null && giftBean.getSendType().equals("1")) {
                payIcon.setImageResource(R.mipmap.gold_coin);
            } else {
                payIcon.setImageResource(R.mipmap.diamond);
            }
            priceView.setText(giftBean.getPrice());
        }
        // A non-null empty swf leaves nothing to fetch, so the overlay is hidden. In every other
        // case the overlay shows until GiftCacheUtil reports the gift id as downloaded.
        if (giftBean.getSwf() != null && giftBean.getSwf().isEmpty()) {
            loadingLayout.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(GiftCacheUtil.checkGiftIsDownload(giftBean.getId()) ? View.GONE : View.VISIBLE);
        }
        // The naming badge appears only on the checked gift, and only when a naming user name is
        // present.
        if (giftBean.isChecked() && !StringUtil.isEmpty(giftBean.getNamingUserName())) {
            namingLayout.setVisibility(View.VISIBLE);
        } else {
            namingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Receives taps on gifts not of type 9999999, with the position that was passed to giftSelect.
     */
    public interface FrameGiftClickListener {
        void onCallBack(int positon, LiveGiftBean giftBean);
    }
}

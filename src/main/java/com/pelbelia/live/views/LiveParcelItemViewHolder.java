/*
 * Binds one backpack gift cell. showData fills in the icon, corner mark, name, expiry, price,
 * count and pay-type icon; it also marks and pulses a checked cell and shows a download overlay
 * while the gift's swf is not yet cached. giftSelect registers two click handlers. The overlay
 * handler downloads this single gift while GiftCacheUtil's queue is paused. The cell handler
 * either opens the red-packet popup for one special type or reports the click through
 * FrameGiftClickListener. The pulse animation is built once in the constructor and reused on every
 * rebind.
 */
package com.pelbelia.live.views;

import com.lxj.xpopup.XPopup;

import android.content.Context;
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

import com.pelbelia.common.bean.LiveGiftBean;
import com.pelbelia.common.event.LiveGiftDialogEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.GiftCacheUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;
import com.pelbelia.live.dialog.SendRendPacketPopup;

import java.io.File;

/**
 * 直播间 - 背包礼物栏 view holder
 */
public class LiveParcelItemViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private ImageView giftIcon;
    private TextView giftName;             //礼物名称
    private TextView price;               //礼物价格
    private RelativeLayout giftLayout;     //礼物布局
    private TextView giftNumber;           //礼物数量
    private ImageView cornerMark;          //角标
    private LinearLayout loadingLayout;
    private ImageView loadingIcon;
    private TextView expireText;
    private ImageView payIcon;  //付费类型
    private ScaleAnimation pulseAnimation;  //选中动画

    public LiveParcelItemViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        giftIcon = itemView.findViewById(R.id.gift_icon);
        giftName = itemView.findViewById(R.id.gift_name);
        price = itemView.findViewById(R.id.price);
        giftLayout = itemView.findViewById(R.id.gift_layout);
        giftNumber = itemView.findViewById(R.id.gift_number);
        cornerMark = itemView.findViewById(R.id.corner_mark);
        loadingLayout = itemView.findViewById(R.id.gift_loading_layout);
        loadingIcon = itemView.findViewById(R.id.gift_loading);
        expireText = itemView.findViewById(R.id.expire);
        payIcon = itemView.findViewById(R.id.pay_ico);
        // Scales the icon between 90% and 110% around its centre; with REVERSE and INFINITE
        // repeat, each 400 ms swing goes out and back without end.
        pulseAnimation = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        pulseAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        pulseAnimation.setDuration(400);
        pulseAnimation.setRepeatMode(Animation.REVERSE);
        pulseAnimation.setRepeatCount(Animation.INFINITE);
    }

    /**
     * 礼物选中
     */
    public void giftSelect(LiveGiftBean bean, int position, String stream, String liveUid, LiveParcelItemViewHolder.FrameGiftClickListener listener) {

        // Tapping the overlay starts a spinning loading icon and downloads just this gift; the
        // handler is registered through ViewClicksAntiShake.
        ViewClicksAntiShake.clicksAntiShake(loadingLayout, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                loadingIcon.setImageResource(R.mipmap.icon_loading_gift);
                final Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_loading_gift);
                animation.setRepeatMode(Animation.RESTART);
                animation.setRepeatCount(Animation.INFINITE);
                LinearInterpolator linearInterpolator = new LinearInterpolator();
                animation.setInterpolator(linearInterpolator);
                loadingIcon.startAnimation(animation);
                // The shared download queue is paused while this single gift downloads; restart is
                // called in the callback on both success and failure, so the queue always resumes.
                GiftCacheUtil.getInstance().pause();
                GiftCacheUtil.getInstance().downloadGiftForId(context, bean, new CommonCallback<File>() {
                    @Override
                    public void callback(File file) {
                        // A null file means the download failed: a toast is shown, the icon goes
                        // back to the download image, and the spin is stopped with zero repeats
                        // and zero duration, so the overlay stays visible for another try.
                        if (file == null) {
                            ToastUtil.show(context.getString(R.string.load_failure_2));
                            loadingIcon.setImageResource(R.mipmap.icon_download_gift);
                            animation.setRepeatCount(0);
                            animation.setDuration(0);
                            animation.cancel();
                            loadingIcon.setAnimation(animation);
                        } else {
                            // On success the overlay is hidden and goes back to the download
                            // image at rest, for a later gift that is not cached.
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
                // Type 9999999 posts a LiveGiftDialogEvent and opens SendRendPacketPopup for
                // liveUid instead of reporting the click to the listener.
                if (bean.getType() == 9999999) {
                    Bus.get().post(new LiveGiftDialogEvent());
                    new XPopup.Builder(context).asCustom(new SendRendPacketPopup(context, liveUid)).show();
                } else {
                    // With a null listener, a click on a normal gift does nothing.
                    if (listener != null) {
                        listener.onCallBack(position, bean);
                    }
                }
            }
        });
    }

    public void showData(int position, LiveGiftBean bean) {
        // Selection comes from bean.isChecked(); the pulse is started only for a checked bean.
        giftLayout.setSelected(bean.isChecked());
        if (bean.isChecked()) {
            giftIcon.startAnimation(pulseAnimation);
        } else {
            giftIcon.clearAnimation();
        }
        ImgLoader.display(context, bean.getIcon(), giftIcon);
        ImgLoader.display(context, bean.getCornerMark(), cornerMark);
        giftName.setText(bean.getName());
        expireText.setText(bean.getEnd_time());
        // Send type "1" shows the gold coin icon; null or any other value shows the diamond.
        if (bean.getSendType() != null && bean.getSendType().equals("1")) {
            payIcon.setImageResource(R.mipmap.gold_coin);
        } else {
            payIcon.setImageResource(R.mipmap.diamond);
        }
        price.setText(bean.getPrice());
        giftNumber.setText(bean.getGiftNum());
        // A non-null empty swf needs no download, so the overlay is hidden; a null or non-empty
        // swf shows the overlay until GiftCacheUtil reports the gift id as downloaded.
        if (bean.getSwf()!=null&&bean.getSwf().isEmpty()) {
            loadingLayout.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(GiftCacheUtil.checkGiftIsDownload(bean.getId()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Receives the adapter position and the bean of a normal gift that was clicked.
     */
    public interface FrameGiftClickListener{
        void onCallBack(int position,LiveGiftBean liveGiftModel);
    }

}

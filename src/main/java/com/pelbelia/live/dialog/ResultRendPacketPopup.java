/*
 * Shows the outcome of a red-packet claim in one of two layouts, chosen by noPacket when the popup
 * is inflated. On a win, bindViews fills a gift section and a gold/diamond section from the
 * returned gift list, and wires close and gift buttons. In both layouts, the lucky-viewers entry
 * fetches the list of winners. That request uses the jackpot id for super prizes and the
 * red-packet id otherwise, and the result opens LuckUserRedPacketPopup.
 */
package com.pelbelia.live.dialog;

import com.lxj.xpopup.XPopup;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.pelbelia.common.bean.RedPacketGiftModel;
import com.pelbelia.common.bean.RedPacketInfoModel;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;
import com.pelbelia.live.event.LiveAudienceEvent;

import java.util.List;

/**
 * 开了红包的弹窗类，显示中奖或者没有中奖
 */
public class ResultRendPacketPopup extends CenterPopupView {
    /**
     * Fixed at construction because getImplLayoutId reads it to pick the layout;
     * ReceiveRendPacketPopup passes true only when the claim returned no gifts.
     */
    private boolean noPacket;   //是否没有抢到红包，true没有抢到，false抢到了
    private RedPacketInfoModel packetInfo;
    private boolean isSuperPrize;

    public ResultRendPacketPopup(@NonNull Context context, boolean noPacket, RedPacketInfoModel packetInfo, boolean isSuperPrize) {
        super(context);
        this.packetInfo = packetInfo;
        this.noPacket = noPacket;
        this.isSuperPrize = isSuperPrize;
    }

    @Override
    protected int getImplLayoutId() {
        // true inflates view_no_red_packet and false inflates view_result_red_packet, so bindViews
        // must only look up ids that the chosen layout holds.
        return noPacket ? R.layout.view_no_red_packet : R.layout.view_result_red_packet;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        bindViews();
    }

    private void bindViews() {
        // Only the win layout has the close, gift and prize views; the no-packet layout wires just
        // the lucky-viewers entry below.
        if (!noPacket) {
            ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.illustrate_close), () -> {
                onCloseClick();
            });
            ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.anchor_his_heart), () -> {
                onGiftClick();
            });
            LinearLayout goldenLayout = findViewById(R.id.golden_layout);
            TextView goldenName = findViewById(R.id.golden_name);
            LinearLayout giftLayout = findViewById(R.id.gift_layout);
            TextView giftTitle = findViewById(R.id.gift_title);
            ImageView giftImage = findViewById(R.id.gift_image);
            ImageView goldenIconBeans = findViewById(R.id.golden_icon_beans);
            if (packetInfo.getGiftModels() != null) {
                // With two items, index 0 fills the gift section and index 1 fills the
                // gold/diamond section. For example, [giftA, beans] shows giftA as the gift and
                // beans as the currency.
                if (packetInfo.getGiftModels().size() == 2) {
                    //包含了金豆或者钻石
                    goldenLayout.setVisibility(VISIBLE);
                    giftLayout.setVisibility(VISIBLE);
                    giftTitle.setText(packetInfo.getGiftModels().get(0).getGiftname());
                    ImgLoader.displayAvatar(getContext(), packetInfo.getGiftModels().get(0).getGifticon(), giftImage);
                    ImgLoader.displayAvatar(getContext(), packetInfo.getGiftModels().get(1).getGifticon(), goldenIconBeans);
                    goldenName.setText(packetInfo.getGiftModels().get(1).getGiftname());
                } else if (packetInfo.getGiftModels().size() == 1) {
                    if (packetInfo.getGiftModels().size() > 0) {
                        ImgLoader.displayAvatar(getContext(), packetInfo.getGiftModels().get(0).getGifticon(), goldenIconBeans);
                        goldenName.setText(packetInfo.getGiftModels().get(0).getGiftname());
                    }
                    goldenLayout.setVisibility(VISIBLE);
                    giftLayout.setVisibility(GONE);
                } else {
                    // Any other size (0 or more than 2) hides both sections and the lucky-viewers
                    // entry. A null list leaves the layout as inflated.
                    goldenLayout.setVisibility(GONE);
                    giftLayout.setVisibility(GONE);
                    findViewById(R.id.view_lucky_viewers).setVisibility(GONE);
                }
            }
        }
        // The lucky-viewers query needs the id that the claim step set on packetInfo: the jackpot
        // id for super prizes, the red-packet id otherwise.
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.view_lucky_viewers), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                if (packetInfo != null) {
                    if (isSuperPrize) {
                        LiveNetManager.get(getContext())
                                .getRedPacketSuperPrizeReceive(packetInfo.getSuperJackpotId(), new HttpCallback<List<RedPacketGiftModel>>() {
                                    @Override
                                    public void onError(String error) {
                                        ToastUtil.show(error);
                                    }

                                    @Override
                                    public void onSuccess(List<RedPacketGiftModel> list) {
                                        // The returned winner list is passed as-is to a new
                                        // LuckUserRedPacketPopup; this popup stays open
                                        // underneath.
                                        new XPopup.Builder(getContext())
                                                .asCustom(new LuckUserRedPacketPopup(getContext(), list))
                                                .show();
                                    }
                                });
                    } else {
                        LiveNetManager.get(getContext())
                                .getRedPacketReceive(packetInfo.getRedPacketId(), new HttpCallback<List<RedPacketGiftModel>>() {
                                    @Override
                                    public void onError(String error) {
                                        ToastUtil.show(error);
                                    }

                                    @Override
                                    public void onSuccess(List<RedPacketGiftModel> list) {
                                        new XPopup.Builder(getContext())
                                                .asCustom(new LuckUserRedPacketPopup(getContext(), list))
                                                .show();
                                    }
                                });
                    }
                } else {
                    // Without packet info there is nothing to query, so only a no-data toast
                    // shows.
                    ToastUtil.show(getContext().getString(R.string.no_data));
                }
            }
        });
    }

    //关闭
    private void onCloseClick() {
        dismiss();
    }

    //礼物
    private void onGiftClick() {
        // Closes first, then posts a GIFT_POPUP LiveAudienceEvent on Bus for whatever subscriber
        // handles it.
        dismiss();
        Bus.get().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.GIFT_POPUP));
    }
}

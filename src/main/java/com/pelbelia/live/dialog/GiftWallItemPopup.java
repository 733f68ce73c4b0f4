/*
 * A center popup for one gift-wall entry: gift image, name and price, an action button, and the
 * current naming holder with the coins still needed for naming. The constructor stores the model
 * and room ids. onCreate fills the static fields and styles the button, then loadData asks
 * LiveNetManager.giftDetail for the holder and fills the rest when the callback returns. Pressing
 * the enabled button posts a gift-popup request and a LiveGiftDialogEvent on Bus, and
 * GiftWallDialog dismisses itself in answer.
 */
package com.pelbelia.live.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.lxj.xpopup.core.CenterPopupView;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.GiftWallGiftDetail;
import com.pelbelia.common.bean.GiftWallModel;
import com.pelbelia.common.event.LiveGiftDialogEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.event.LiveAudienceEvent;

public class GiftWallItemPopup extends CenterPopupView {
    private CardView layoutCard;
    private ImageView giftImage;//礼物图片
    private TextView priceText;//价格
    private TextView giftDetailsText;//礼物详情
    private TextView giftDetailsButton;//点亮/赠送按钮
    private TextView distanceNamingText;//距离命名
    private TextView vacantPositionAwaitsText;//空位待定
    private TextView vacantPositionText;//空位待定
    private ImageView avatarImage;//头像
    private boolean isUnlit;//是否未点亮
    private String liveUid;//直播间UID
    private String toUid;//主播UID
    private String stream;//直播间标识
    private boolean isSelf = false;
    private boolean isSbw;
    private GiftWallModel giftWallModel;
    /**
     * Picks both whether the holder is shown in loadData and which naming-coin field is read.
     */
    private boolean isCsb;

    public GiftWallItemPopup(Context context, GiftWallModel giftWallModel, boolean isUnlit, String liveUid, String toUid, String stream, boolean isSbw, boolean isCsb) {
        super(context);
        this.giftWallModel = giftWallModel;
        this.isUnlit = isUnlit;
        this.liveUid = liveUid;
        this.toUid = toUid;
        this.stream = stream;
        this.isSbw = isSbw;
        this.isCsb = isCsb;
        // liveUid must not be null, since equals is called on it; isSelf becomes true when the
        // room's uid matches the signed-in user's uid.
        if (liveUid.equals(CommonAppConfig.getInstance().getUid())) {
            isSelf = true;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_gift_wall_item;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        layoutCard = findViewById(R.id.layout);
        giftImage = findViewById(R.id.gift_img);
        priceText = findViewById(R.id.price);
        giftDetailsText = findViewById(R.id.gift_details);
        giftDetailsButton = findViewById(R.id.gift_details_btn);
        distanceNamingText = findViewById(R.id.distance_naming);
        vacantPositionAwaitsText = findViewById(R.id.vacant_position_awaits);
        vacantPositionText = findViewById(R.id.vacant_position);
        avatarImage = findViewById(R.id.avatar);
        // Button label: send_hem for an unlit gift, instant_light for a lit one.
        if (isUnlit) {
            giftDetailsButton.setText(getContext().getText(R.string.send_hem));
        } else {
            giftDetailsButton.setText(getContext().getText(R.string.instant_light));
        }
        // Enabled only when isSbw is set and liveUid equals toUid, where TextUtils.equals also
        // counts two nulls as equal; in every other case the button is disabled and restyled, so
        // the click handler below cannot fire.
        if (isSbw && TextUtils.equals(liveUid, toUid)) {
            giftDetailsButton.setBackgroundResource(R.drawable.background_skip_button);
            giftDetailsButton.setEnabled(true);
            giftDetailsButton.setTextColor(Color.parseColor("#F16D00"));
        } else {
            giftDetailsButton.setBackgroundResource(R.drawable.background_skip_unselect_button);
            giftDetailsButton.setEnabled(false);
            giftDetailsButton.setTextColor(Color.parseColor("#F2F2F2"));
        }
        ImgLoader.display(getContext(), giftWallModel.getGifticon(), giftImage);
        giftDetailsText.setText(giftWallModel.getGiftname());
        priceText.setText(giftWallModel.getNeedcoin());
        // Runs after the static fields are set; the holder area is filled later by the
        // asynchronous callback.
        loadData();
        ViewClicksAntiShake.clicksAntiShake(giftDetailsButton, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Posts a GIFT_POPUP LiveAudienceEvent carrying liveUid, stream and this gift's id
                // as mWishGiftId, then a LiveGiftDialogEvent that makes GiftWallDialog dismiss.
                Bus.get().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.GIFT_POPUP)
                        .setmLiveUid(liveUid)
                        .setmStream(stream)
                        .setmWishGiftId(giftWallModel.getId()));
                Bus.get().post(new LiveGiftDialogEvent());
                dialog.dismiss();
            }
        });
    }

    public void loadData() {
        LiveNetManager.get(getContext())
                .giftDetail(liveUid, String.valueOf(giftWallModel.getId()), toUid, new HttpCallback<GiftWallGiftDetail>() {

                    @Override
                    public void onError(String error) {
                        // On failure the error is toasted and the holder area shows the same
                        // vacant placeholder used when there is no holder.
                        ToastUtil.show(error);
                        ImgLoader.display(getContext(), R.mipmap.icon_vacant_position_awaits, avatarImage);
                        vacantPositionAwaitsText.setText(getContext().getText(R.string.vacant_position_awaits));
                        vacantPositionText.setText("?");
                    }

                    @Override
                    public void onSuccess(GiftWallGiftDetail giftWallGiftDetail) {
                        // A detail uid of 0 gets the placeholder, and so does any uid when isCsb
                        // is false. Example: uid 1024 with isCsb true shows that user's avatar and
                        // nickname plus the gift name; the same uid with isCsb false shows the
                        // placeholder and "?".
                        if (giftWallGiftDetail.getUid() == 0 || !isCsb) {
                            ImgLoader.display(getContext(), R.mipmap.icon_vacant_position_awaits, avatarImage);
                            vacantPositionAwaitsText.setText(getContext().getText(R.string.vacant_position_awaits));
                            vacantPositionText.setText("?");
                        } else {
                            ImgLoader.display(getContext(), giftWallGiftDetail.getAvatar(), avatarImage);
                            vacantPositionAwaitsText.setText(giftWallGiftDetail.getUserNicename());
                            vacantPositionText.setText(giftWallModel.getGiftname());
                        }
                        // The remaining-coin line reads namingCoin when isCsb and
                        // default_naming_coin otherwise, and is hidden when the value is empty or
                        // exactly "0". Example: "500" is shown through the distance_naming format,
                        // while "00" is also shown because only the exact string "0" hides it.
                        if (isCsb) {
                            if (TextUtils.isEmpty(giftWallGiftDetail.getNamingCoin()) || TextUtils.equals(giftWallGiftDetail.getNamingCoin(), "0")) {
                                distanceNamingText.setVisibility(GONE);
                            } else {
                                distanceNamingText.setVisibility(VISIBLE);
                                distanceNamingText.setText(String.format(getContext().getString(R.string.distance_naming), String.valueOf(giftWallGiftDetail.getNamingCoin())));
                            }
                        } else {
                            if (TextUtils.isEmpty(giftWallGiftDetail.getDefault_naming_coin()) || TextUtils.equals(giftWallGiftDetail.getDefault_naming_coin(), "0")) {
                                distanceNamingText.setVisibility(GONE);
                            } else {
                                distanceNamingText.setVisibility(VISIBLE);
                                distanceNamingText.setText(String.format(getContext().getString(R.string.distance_naming), String.valueOf(giftWallGiftDetail.getDefault_naming_coin())));
                            }
                        }
                    }
                });
    }
}

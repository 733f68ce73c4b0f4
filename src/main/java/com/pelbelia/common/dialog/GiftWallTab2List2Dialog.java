/*
 * Shows a centered popup for one gift's naming pair: the naming user in the user1 views and the
 * naming anchor in the user2 views, plus the gift icon, localized name and send count. Everything
 * comes from the Gift passed to setGift; no request is made. setGift must be called before the
 * popup is created, because onCreate dereferences gift.
 */
package com.pelbelia.common.dialog;

import com.lxj.xpopup.XPopup;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.GiftWallTab2Bean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import java.util.Locale;

public class GiftWallTab2List2Dialog extends AbsDialogCenterPopupWindow {

    RoundedImageView user1Avatar;

    RoundedImageView user2Avatar;

    TextView user1Name;

    TextView user2Name;

    ImageView giftImage;

    TextView giftName;

    TextView titleValue;


    /**
     * Set through setGift; if it is still null, onCreate throws.
     */
    GiftWallTab2Bean.Gift gift;

    public GiftWallTab2List2Dialog(Context context) {
        super(context);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_gift_wall_tab2_list2;
    }

    @Override
    public void buildDialog(XPopup.Builder builder) {

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        user1Avatar = findViewById(R.id.user1_avatar);
        user2Avatar = findViewById(R.id.user2_avatar);
        user1Name = findViewById(R.id.user1_name);
        user2Name = findViewById(R.id.user2_name);
        giftImage = findViewById(R.id.gift);
        titleValue = findViewById(R.id.title_value);
        giftName = findViewById(R.id.gift_name);
        ImgLoader.display(context,gift.getGiftIcon(),giftImage);
        // The anchor is masked with the hide image and mystery-man text only when its hide flag is
        // non-zero and it is not the logged-in user.
        if (gift.getNamingLiveActiveRankHide() != 0
                && gift.getNamingLiveId() != IMLoginManager.get(context).getUserInfo().getId()) {
            user2Avatar.setImageResource(R.mipmap.hide);
            user2Name.setText(WordUtil.getNewString(R.string.mystery_man));
        } else {
            ImgLoader.display(context,gift.getNamingLiveAvatar(),user2Avatar);
            user2Name.setText(gift.getNamingLiveNicename());
        }

        // The naming user follows the same masking rule, using its own hide flag and id.
        if (gift.getNamingUserActiveRankHide() != 0
                && gift.getNamingUserId() != IMLoginManager.get(context).getUserInfo().getId()) {
            user1Avatar.setImageResource(R.mipmap.hide);
            user1Name.setText(WordUtil.getNewString(R.string.mystery_man));
        } else {
            ImgLoader.display(context,gift.getNamingUserAvatar(),user1Avatar);
            user1Name.setText(gift.getNamingUserNicename());
        }
        giftName.setText(WordUtil.isNewZh() ? gift.getGiftName() : gift.getGiftNameEn());
        // Shows the send count formatted with the default locale.
        titleValue.setText(String.format(Locale.getDefault(),"%d",gift.getGiftHallSendNum()));

        // The profile opens only when the hide flag is zero, even if the masked person is the
        // viewer.
        ViewClicksAntiShake.clicksAntiShake(user1Avatar, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {

                if (gift.getNamingUserActiveRankHide() == 0) {
                    RouteUtil.forwardUserHome(context, String.valueOf(gift.getNamingUserId()), 0);
                }

            }
        });
        ViewClicksAntiShake.clicksAntiShake(user2Avatar, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                if (gift.getNamingLiveActiveRankHide() == 0) {
                    RouteUtil.forwardUserHome(context, String.valueOf(gift.getNamingLiveId()), 0);
                }

            }
        });
    }




    /**
     * Returns this so it can be chained before showing the popup.
     */
    public GiftWallTab2List2Dialog setGift(GiftWallTab2Bean.Gift gift) {
        this.gift = gift;
        return this;
    }
}

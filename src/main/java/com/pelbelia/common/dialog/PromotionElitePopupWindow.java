/*
 * Popup offering two battle pass upgrades, each of which opens an
 * ActivateEliteBattleOrderPopupWindow with its own key and title. The caller passes both keys,
 * both titles and a LiberalBattlePassCallback, which is forwarded unchanged to whichever popup
 * opens. setUserData can be chained before showing to supply the user's purchase records. Each
 * button first checks its record and shows the purchase-limit message when it equals 2; otherwise
 * this popup closes and the next one is shown.
 */
package com.pelbelia.common.dialog;

import com.lxj.xpopup.XPopup;

import android.app.Activity;
import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.BattlePassUserInfoBean;
import com.pelbelia.common.utils.DeviceUtils;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class PromotionElitePopupWindow extends CenterPopupView {

    /**
     * Stays null unless setUserData is called; in that case both limit checks are skipped and both
     * buttons always open the next popup.
     */
    private BattlePassUserInfoBean userInfo;
    private String quintessenceKey;
    private String enjoyKey;
    private LiberalBattlePassPopupWindow.LiberalBattlePassCallback callback;
    private String quintessenceTitle;
    private String enjoyTitle;

    public PromotionElitePopupWindow(Context context, String enjoyKey, String quintessenceKey,
                                     LiberalBattlePassPopupWindow.LiberalBattlePassCallback callback, String quintessenceTitle,
                                     String enjoyTitle) {
        super(context);
        this.enjoyKey = enjoyKey;
        this.quintessenceKey = quintessenceKey;
        this.callback = callback;
        this.quintessenceTitle = quintessenceTitle;
        this.enjoyTitle = enjoyTitle;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.promotion_elite_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.close), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                PromotionElitePopupWindow.this.dialog.dismiss();
            }
        });

        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.button_quintessence), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // getBattlePassUserRecords2 guards the quintessence option: at 2 the limit message
                // is shown and nothing else opens.
                if (userInfo != null && userInfo.getBattlePassUserRecords2() == 2) {
                   ToastUtil.show(WordUtil.getNewString(R.string.battlepass_buy_max));
                   return;
                }
                PromotionElitePopupWindow.this.dialog.dismiss();
                // getContext() must be an Activity here, since it is cast to read the screen
                // height. The new popup is given that height minus 34 dp through maxHeight, and true marks
                // the quintessence option.
                new XPopup.Builder(getContext()).enableDrag(false)
                        .maxHeight(DeviceUtils.getScreenHeight((Activity) getContext()) - DpUtil.dp2px(34))
                        .asCustom(new ActivateEliteBattleOrderPopupWindow(getContext(), quintessenceKey,
                                true,callback, quintessenceTitle)).show();
            }
        });

        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.button_enjoy ), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                if (userInfo != null && userInfo.getBattlePassUserRecords3() == 2) {
                    ToastUtil.show(WordUtil.getNewString(R.string.battlepass_buy_max));
                    return;
                }
                PromotionElitePopupWindow.this.dialog.dismiss();
                // Same flow as the quintessence button, but it uses getBattlePassUserRecords3 for
                // the limit check and passes enjoyKey, false and enjoyTitle.
                new XPopup.Builder(getContext()).enableDrag(false)
                        .maxHeight(DeviceUtils.getScreenHeight((Activity) getContext()) - DpUtil.dp2px(34))
                        .asCustom(new ActivateEliteBattleOrderPopupWindow(getContext(), enjoyKey,
                                false,callback, enjoyTitle)).show();
            }
        });
    }

    /**
     * Returns this so it can be chained after the constructor; it must run before a button is
     * tapped for the limit checks to apply.
     */
    public PromotionElitePopupWindow setUserData(BattlePassUserInfoBean userInfo) {
        this.userInfo = userInfo;
        return this;
    }
}

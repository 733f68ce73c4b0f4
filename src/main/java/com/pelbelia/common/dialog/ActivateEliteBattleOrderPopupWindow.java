/*
 * Center popup that promotes a battle-pass upgrade. When its main button is pressed, it calls
 * dialog.dismiss() and opens a LiberalBattlePassPopupWindow. eliteMode decides which images, highlight
 * view and gift3_text string are shown, and buttonText labels the button. The callback and
 * secondaryText are not used here but are passed unchanged to the next popup, together with the
 * other two values.
 */
package com.pelbelia.common.dialog;

import com.lxj.xpopup.XPopup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.utils.DeviceUtils;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class ActivateEliteBattleOrderPopupWindow extends CenterPopupView {
    private boolean eliteMode = false;
    private String buttonText = "";
    private String secondaryText = "";
    private View warOrderButton;
    /**
     * Never called in this class; it is only handed on to LiberalBattlePassPopupWindow.
     */
    private LiberalBattlePassPopupWindow.LiberalBattlePassCallback callback;

    public ActivateEliteBattleOrderPopupWindow(Context context, String buttonText, boolean eliteMode, LiberalBattlePassPopupWindow.LiberalBattlePassCallback callback, String secondaryText) {
        super(context);
        this.eliteMode = eliteMode;
        this.buttonText = buttonText;
        this.callback = callback;
        this.secondaryText = secondaryText;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.activate_elite_battle_order_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        warOrderButton = findViewById(R.id.button_war_order);
        // True shows gift_overvalue and elites_image with unlock_more_gifts. False shows
        // gift_overvalue3 and enjoy_image with unlock_more_gifts2. Each branch hides the other
        // branch's views.
        if (eliteMode) {
            findViewById(R.id.gift_overvalue).setVisibility(View.VISIBLE);
            findViewById(R.id.gift_overvalue3).setVisibility(GONE);
            findViewById(R.id.enjoy_image).setVisibility(View.GONE);
            findViewById(R.id.elites_image).setVisibility(View.VISIBLE);
            findViewById(R.id.gift_overvalue).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.gift3_text)).setText(WordUtil.getNewString(R.string.unlock_more_gifts));

        } else {
            findViewById(R.id.gift_overvalue).setVisibility(GONE);
            findViewById(R.id.gift_overvalue3).setVisibility(View.VISIBLE);
            findViewById(R.id.enjoy_image).setVisibility(View.VISIBLE);
            findViewById(R.id.elites_image).setVisibility(View.GONE);
            findViewById(R.id.gift_overvalue).setVisibility(GONE);
            ((TextView) findViewById(R.id.gift3_text)).setText(WordUtil.getNewString(R.string.unlock_more_gifts2));

        }
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.war_order_close), new ViewClicksAntiShake.ViewClicksCallBack() {//关闭按钮
            @Override
            public void onViewClicks() {
                dialog.dismiss();
            }
        });
        ((TextView) findViewById(R.id.button_war_order_text)).setText(buttonText);
        ViewClicksAntiShake.clicksAntiShake(warOrderButton, new ViewClicksAntiShake.ViewClicksCallBack() {//开通战令
            @Override
            public void onViewClicks() {
                // dialog.dismiss() comes first; then the next popup is built with the same buttonText,
                // eliteMode, callback and secondaryText this one received.
                dialog.dismiss();
                // getContext() is cast to Activity to read the screen height, so this popup must
                // be created with an Activity context or the click throws ClassCastException. r
                // receives that height minus DpUtil.dp2px(34). For example, with a 2400-pixel
                // screen and 34 dp converting to 102, r gets 2298.
                new XPopup.Builder(getContext())
                        .enableDrag(false)
                        .maxHeight(DeviceUtils.getScreenHeight((Activity) getContext()) - DpUtil.dp2px(34))
                        .asCustom(new LiberalBattlePassPopupWindow(getContext(), buttonText, eliteMode, callback, secondaryText))
                        .show();
            }
        });
    }
}

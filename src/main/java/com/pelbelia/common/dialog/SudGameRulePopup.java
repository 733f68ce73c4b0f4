/*
 * The centered counterpart of the bottom rule sheet: it shows a fixed rule layout and closes when
 * its close view is tapped, through ViewClicksAntiShake.
 */
package com.pelbelia.common.dialog;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class SudGameRulePopup extends CenterPopupView {
    public SudGameRulePopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.sud_game_rule_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // As in the bottom sheet, sud_rule_close must exist in this popup's layout.
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.sud_rule_close), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dialog.dismiss();
            }
        });
    }
}

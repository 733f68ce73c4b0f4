/*
 * A bottom sheet that shows a fixed rule layout and closes when its close view is tapped, with the
 * tap routed through ViewClicksAntiShake.
 */
package com.pelbelia.common.dialog;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class SudGameRuleBottom extends BottomPopupView {
    public SudGameRuleBottom(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.sud_game_rule_bottom_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The sud_rule_close id must exist in this layout, because the result of findViewById goes
        // straight to the click helper.
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.sud_rule_close), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dialog.dismiss();
            }
        });
    }
}

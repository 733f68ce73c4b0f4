/*
 * Center popup built from activity_end_popup. Its only wiring is the confirm button calling
 * dialog.dismiss().
 */
package com.pelbelia.common.dialog;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class ActivityEndPopupWindow extends CenterPopupView {
    public ActivityEndPopupWindow(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.activity_end_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The click goes through ViewClicksAntiShake; no other view in the layout is wired.
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.confirm), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dialog.dismiss();
            }
        });
    }
}

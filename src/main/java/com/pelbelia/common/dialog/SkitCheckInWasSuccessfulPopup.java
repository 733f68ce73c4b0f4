/*
 * Popup confirming a successful check-in. It only inflates its layout and closes when the
 * icon_slice_368 view is tapped, with the tap routed through ViewClicksAntiShake.
 */
package com.pelbelia.common.dialog;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class SkitCheckInWasSuccessfulPopup extends CenterPopupView {

    public SkitCheckInWasSuccessfulPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.skit_check_in_was_successful_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.icon_slice_368), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dismiss();
            }
        });
    }
}

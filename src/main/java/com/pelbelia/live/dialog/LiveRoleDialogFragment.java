/*
 * Bottom-anchored dialog that offers three audience entries: fan club, guard and noble. Each tap
 * becomes a LiveAudienceEvent posted on the shared Bus, and the dialog then closes itself. An
 * optional "showRed" argument decides whether the red dot is shown.
 */
package com.pelbelia.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;
import com.pelbelia.live.event.LiveAudienceEvent;

public class LiveRoleDialogFragment extends AbsDialogFragment {

    View redPoint;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_role;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();

        redPoint = findViewById(R.id.red_point);
        // The dot is only ever made visible here, never hidden, so with no arguments or "showRed"
        // false it keeps the visibility the layout gives it.
        if (bundle != null && bundle.getBoolean("showRed", false)) {
            redPoint.setVisibility(View.VISIBLE);
        }
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.fan_club), () -> openFanClub());
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.guard_layout), () -> openGuard());
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.noble_layout), () -> openNoble());

    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // Full screen width, height fitted to the content and gravity at the bottom, so the sheet
        // slides up from the screen's lower edge.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * The dialog itself opens nothing; whatever subscribes on the Bus reacts to the FAN_CLUB type,
     * and the post happens before dismiss so the event goes out even as the dialog closes.
     */
    private void openFanClub() {
        Bus.get().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.FAN_CLUB));
        dismiss();
    }

    private void openGuard() {
        Bus.get().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.GUARD));
        dismiss();
    }

    private void openNoble() {
        Bus.get().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.NOBLE));
        dismiss();
    }
}

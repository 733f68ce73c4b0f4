/*
 * An anchored popup menu that turns each of its four rows into one drawer command. A click
 * dismisses the popup and then posts a CustomDrawerPopupEvent on Bus with setDisMiss(true) and
 * exactly one option flag set: font size, system notice, online or report. The popup keeps no
 * state of its own. Whoever subscribes to the event decides what each flag opens.
 */
package com.pelbelia.common.views;

import android.content.Context;

import com.lxj.xpopup.core.AttachPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.event.CustomDrawerPopupEvent;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class MoreMenuPopupView  extends AttachPopupView {

    public MoreMenuPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        // The base popup inflates this layout, so it must contain all four ids that onCreate looks
        // up; a missing id gives findViewById a null view to wire.
        return R.layout.view_more_menu;
    }

    @Override
    protected void onCreate() {
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.effects_settings_layout), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Every handler here requests dismiss before posting, so the menu is already
                // closing when the event goes out.
                dismiss();
                // The row with id effects_settings_layout posts the font-size flag, not an effects
                // flag. PlaySettingPopupView uses the same id for its effects row.
                Bus.get().post(new CustomDrawerPopupEvent().setDisMiss(true).setFontSize(true));
            }
        });

        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.system_notice), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dismiss();
                Bus.get().post(new CustomDrawerPopupEvent().setDisMiss(true).setSystemNotice(true));
            }
        });

        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.online), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dismiss();
                Bus.get().post(new CustomDrawerPopupEvent().setDisMiss(true).setOnline(true));
            }
        });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.report_layout), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dismiss();
                Bus.get().post(new CustomDrawerPopupEvent().setDisMiss(true).setReportLayout(true));
            }
        });
    }

}

/*
 * An anchored play-settings menu with three rows. Each click dismisses the popup and posts a
 * CustomDrawerPopupEvent on Bus with setDisMiss(true) plus one flag: effects, small window or
 * quality selection. Like the other drawer menus, it keeps no state, and the event's subscriber
 * decides what opens.
 */
package com.pelbelia.common.views;

import android.content.Context;

import com.lxj.xpopup.core.AttachPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.event.CustomDrawerPopupEvent;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class PlaySettingPopupView  extends AttachPopupView {

    public PlaySettingPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_play_setting;
    }

    @Override
    protected void onCreate() {
        // Dismiss is requested before the event is posted, the same order used by every row here.
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.effects_settings_layout), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dismiss();
                Bus.get().post(new CustomDrawerPopupEvent().setDisMiss(true).setEffects(true));
            }
        });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.float_settings_layout), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dismiss();
                Bus.get().post(new CustomDrawerPopupEvent().setDisMiss(true).setSmallWindow(true));
            }
        });



        // The id system_notice here posts the quality-selection flag, while in MoreMenuPopupView
        // the same id posts the system-notice flag. What the row does depends on which popup
        // inflated it.
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.system_notice), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dismiss();
                Bus.get().post(new CustomDrawerPopupEvent().setDisMiss(true).setQualitySelection(true));
            }
        });

    }

}

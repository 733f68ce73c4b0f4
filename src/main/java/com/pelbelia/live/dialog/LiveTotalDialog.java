/*
 * Bottom sheet of live-room shortcuts. An isActivity argument picks one of two mutually exclusive
 * sections: activity mode shows a four-column fun-games grid filled from getActiveList plus the
 * value-added benefits strip, while the default shows the basic tools strip. Every shortcut posts
 * a LiveAudienceEvent with its type to the Bus, some with the anchor bean too, then closes the
 * sheet, leaving the action to subscribers. The sheet registers on the Bus when its views are set
 * up, unregisters in onDestroy, and closes on a CURRENT_ACTIVITY event.
 */
package com.pelbelia.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.ActiveModel;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.adapter.FunGamesAdapter;
import com.pelbelia.live.event.LiveAudienceEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveTotalDialog extends AbsDialogFragment {
    private HorizontalScrollView benefitsScroll;
    private HorizontalScrollView basicToolsScroll;
    private RecyclerView funGamesList;
    private FunGamesAdapter funGamesAdapter;
    /**
     * Attached to the report, popular, notice and online events; null unless setAnchorBean is
     * called before those shortcuts are tapped.
     */
    private LiveBean anchorBean;
    private TextView funGamesTitle;
    private TextView valueAddedTitle;
    private TextView basicToolsTitle;

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_total;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with Bus.getOff in onDestroy, which bounds the time in which onOpenDrawer can
        // fire.
        Bus.getOn(this);
        Bundle bundle = getArguments();
        // Missing arguments and a missing key both fall back to the basic-tools layout.
        boolean isActivity = false;
        if (bundle != null) {
            isActivity = bundle.getBoolean("isActivity", false);
        }
        funGamesList = findViewById(R.id.fun_games_list);
        funGamesTitle = findViewById(R.id.fun_games);
        valueAddedTitle = findViewById(R.id.value_added_benefits);
        basicToolsTitle = findViewById(R.id.basic_tools);
        benefitsScroll = findViewById(R.id.benefits);
        basicToolsScroll = findViewById(R.id.basic_tools_layout);
        funGamesAdapter = new FunGamesAdapter();
        // Four games per row; rows grow as addData delivers items.
        funGamesList.setLayoutManager(new GridLayoutManager(context, 4));
        funGamesList.setAdapter(funGamesAdapter);
        if (isActivity) {
            funGamesTitle.setVisibility(View.VISIBLE);
            funGamesList.setVisibility(View.VISIBLE);
            valueAddedTitle.setVisibility(View.VISIBLE);
            benefitsScroll.setVisibility(View.VISIBLE);
            basicToolsTitle.setVisibility(View.GONE);
            basicToolsScroll.setVisibility(View.GONE);
            // Only activity mode fetches the games list; a failure shows a network-error toast and
            // leaves the grid empty.
            LiveNetManager.get(getContext())
                    .getActiveList(new HttpCallback<List<ActiveModel>>() {
                        @Override
                        public void onError(String error) {
                            ToastUtil.show(context.getString(R.string.net_error));
                        }

                        @Override
                        public void onSuccess(List<ActiveModel> data) {
                            // Skips the update when the fragment has been detached by the time the
                            // response arrives.
                            if (!isDetached()) {
                                funGamesAdapter.addData(data);
                            }
                        }
                    });
        } else {
            funGamesTitle.setVisibility(View.GONE);
            funGamesList.setVisibility(View.GONE);
            valueAddedTitle.setVisibility(View.GONE);
            benefitsScroll.setVisibility(View.GONE);
            basicToolsTitle.setVisibility(View.VISIBLE);
            basicToolsScroll.setVisibility(View.VISIBLE);
        }

        // Listeners are set in both modes, so views hidden by the mode above still hold their
        // click handlers.
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.live_wks_layout), () -> {
            openLiveWks();
        });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.live_link_mic), () -> {
            openLinkMic();
        });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.effects_settings_layout), () -> {
            openEffectsSettings();
        });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.activity_center), () -> {
            openActivityCenter();
        });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.report_layout), () -> {
            openReport();
        });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.popular), () -> {
            openPopular();
        });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.system_notice), () -> {
            openNotice();
        });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.online), () -> {
            openOnline();
        });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.slide_settings_layout), () -> {
            openSlideSettings();
        });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.float_settings_layout), () -> {
            openFloatSettings();
        });
    }

    private void openLiveWks() {
        Bus.get().post(new LiveAudienceEvent()
                .setType(LiveAudienceEvent.LiveAudienceType.LIVE_WKS));
        // dismiss follows every post, so a shortcut can fire only once per showing of the sheet.
        dismiss();
    }

    private void openLinkMic() {
        Bus.get().post(new LiveAudienceEvent()
                .setType(LiveAudienceEvent.LiveAudienceType.LIAN_MAI));
        dismiss();
    }

    private void openEffectsSettings() {
        Bus.get().post(new LiveAudienceEvent()
                .setType(LiveAudienceEvent.LiveAudienceType.EFFECTS_SETTINGS));
        dismiss();
    }

    private void openActivityCenter() {
        Bus.get().post(new LiveAudienceEvent()
                .setType(LiveAudienceEvent.LiveAudienceType.ACTIVITY_CENTER));
        dismiss();
    }

    /**
     * Report, popular, notice and online send anchorBean as the event bean; the other shortcuts
     * send only a type.
     */
    private void openReport() {
        Bus.get().post(new LiveAudienceEvent().setBean(anchorBean)
                .setType(LiveAudienceEvent.LiveAudienceType.REPORT));
        dismiss();
    }

    private void openPopular() {
        Bus.get().post(new LiveAudienceEvent().setBean(anchorBean)
                .setType(LiveAudienceEvent.LiveAudienceType.POPULAR));
        dismiss();
    }

    private void openNotice() {
        Bus.get().post(new LiveAudienceEvent().setBean(anchorBean)
                .setType(LiveAudienceEvent.LiveAudienceType.NOTICE));
        dismiss();
    }

    private void openOnline() {
        Bus.get().post(new LiveAudienceEvent().setBean(anchorBean)
                .setType(LiveAudienceEvent.LiveAudienceType.ONLINE));
        dismiss();
    }

    private void openSlideSettings() {
        Bus.get().post(new LiveAudienceEvent()
                .setType(LiveAudienceEvent.LiveAudienceType.SLIDE_SETTINGS));
        dismiss();
    }

    private void openFloatSettings() {
        Bus.get().post(new LiveAudienceEvent()
                .setType(LiveAudienceEvent.LiveAudienceType.FLOAT_SETTING));
        dismiss();
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // Full-width, content-high window pinned to the bottom edge, entering with the
        // bottomToTopAnim style.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenDrawer(LiveAudienceEvent e) {
        // Only CURRENT_ACTIVITY closes the sheet; every other event type falls through untouched.
        switch (e.getType()) {
            case CURRENT_ACTIVITY:
                dismiss();
                break;
        }
    }

    /**
     * Must be called before the room-specific shortcuts are tapped for their events to carry a
     * bean.
     */
    public void setAnchorBean(LiveBean bean) {
        anchorBean = bean;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Bus.getOff(this);
    }
}

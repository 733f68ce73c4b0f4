/*
 * Shows the bottom tools panel that a live anchor opens, and sends each tapped tool either to the
 * host's LiveFunctionClickListener as a numeric code or to a dialog or popup built here. Launch
 * arguments set several things: the leave button's look, whether leaving is blocked during PK, the
 * starting live duration, the room uid passed to child dialogs, and whether the red menu badge
 * shows. A LiveRoomHandler runs a tick that reschedules itself once per second, adding a second to
 * liveTime and redrawing the duration label. Every tap dismisses the panel first, and when the
 * fragment is destroyed the host activity's function button is set dark.
 */
package com.pelbelia.live.dialog;

import com.lxj.xpopup.XPopup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.bean.CustomSidebarInfoModel;
import com.pelbelia.common.bean.LiveAnchorSayModel;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.dialog.SudGameListPopup;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.LiveAnchorMessageCustomPopup;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveRyAnchorActivity;
import com.pelbelia.live.activity.LiveSwAnchorActivity;
import com.pelbelia.live.interfaces.LiveFunctionClickListener;

import java.util.List;

/**
 * 主播开启直播后,点击更多工具弹出的面板
 */

public class LiveNewFunctionDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    private View wishButton;
    private View prankButton;
    private View wksButton;
    private View beautyButton;
    private View cameraButton;
    private View leaveButton;
    private View onePkButton;
    private View multiPkButton;
    private View micButton;
    private View randomPkButton;
    /**
     * Read from the "leave" argument; 0 selects the icon_leave image and live_zslk text, and any
     * other value selects icon_leave_p and live_zslk1.
     */
    private int leaveType = 0;
    private LiveFunctionClickListener clickListener;
    /**
     * When true, tapping the leave button only shows a toast and never reaches the click listener.
     */
    private boolean isPk;
    private TextView liveTimeText;
    /**
     * Elapsed live duration in milliseconds. It is seeded from the arguments, grows by 1000 on
     * every tick, and is handed to the task dialog.
     */
    private long liveTime;
    /**
     * Room uid taken from the arguments and passed to every child dialog and popup opened from
     * this panel.
     */
    private String liveUid;
    private LiveTaskDialog taskDialog;
    private TextView redMenuText;
    private boolean showZgRed;

    /**
     * Created in onActivityCreated. It carries both the duration ticks and the delayed anchor-say
     * refresh posted from onClick.
     */
    private LiveRoomHandler timerHandler;

    /**
     * Used as the Message what code for the tick, not as a duration; handleMessage ignores any
     * other code.
     */
    private final int tickInterval = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_new_function;
    }

    /**
     * 返回下一秒应该执行的绝对时间
     */
    private long computeUptimeAt(int targetInMillis) {
        long uptime = SystemClock.uptimeMillis();
        // Delays under one second are simply added to the current uptime.
        if (targetInMillis < 1000) {// 1秒内用相对时间
            return uptime + targetInMillis;
        }
        // In Java (-uptime) % 1000 is zero or negative, so this drops the current fraction of a
        // second. For example, uptime 12345 with target 1000 gives 1000 + 12345 - 345 = 13000, so
        // ticks land on whole-second boundaries instead of drifting by handler lateness.
        return targetInMillis + uptime + ((-uptime) % 1000);// 第N秒用绝对时间
    }

    @SuppressLint("HandlerLeak")
    private class LiveRoomHandler extends Handler {

        public void release() {
            // Passing null clears every pending tick and every posted runnable on this handler.
            removeCallbacksAndMessages(null);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == tickInterval) {
                updateLiveTime();
            }
        }

    }

    private void updateLiveTime() {
        if (liveTimeText != null) {
            // Each tick adds exactly one second instead of reading a clock. Rescheduling from here
            // keeps the loop running, and if liveTimeText is null nothing reschedules, so the
            // chain stops.
            liveTime += 1 * 1000;
            liveTimeText.setText(StringUtil.getDurationText(liveTime));
            startAnchorLiveTime();
        }
    }

    public void startAnchorLiveTime() {
        // Does nothing while the handler is unset, so a call made before onActivityCreated
        // schedules no tick.
        if (timerHandler != null) {
            timerHandler.sendEmptyMessageAtTime(tickInterval, computeUptimeAt(1 * 1000));
        }
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments every field keeps its default: leaveType 0, isPk false, liveTime 0,
        // liveUid null and showZgRed false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            boolean hasGame = bundle.getBoolean("hasGame", false);
            boolean openFlash = bundle.getBoolean("openFlash", false);
            leaveType = bundle.getInt("leave", 0);
            isPk = bundle.getBoolean("isPk",false);
            liveTime = bundle.getLong("liveTime");
            liveUid = bundle.getString("liveUid");
            showZgRed = bundle.getBoolean("isShowZgRed");
        }

        wishButton = findViewById(R.id.live_tool_wish);
        prankButton = findViewById(R.id.live_tool_prank);
        wksButton = findViewById(R.id.live_tool_wks);
        beautyButton = findViewById(R.id.live_tool_beauty);
        cameraButton = findViewById(R.id.live_tool_camera);
        leaveButton = findViewById(R.id.live_tool_leave);
        onePkButton = findViewById(R.id.live_tool_one_pk);
        multiPkButton = findViewById(R.id.live_tool_multi_pk);
        micButton = findViewById(R.id.live_tool_mic);
        randomPkButton = findViewById(R.id.live_tool_random_pk);
        liveTimeText = (TextView) findViewById(R.id.live_time);
        redMenuText = (TextView) findViewById(R.id.red_menu);

        // All of these views, and the ids found below, share the single onClick of this fragment.
        wishButton.setOnClickListener(this);
        prankButton.setOnClickListener(this);
        wksButton.setOnClickListener(this);
        beautyButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        leaveButton.setOnClickListener(this);
        onePkButton.setOnClickListener(this);
        multiPkButton.setOnClickListener(this);
        micButton.setOnClickListener(this);
        randomPkButton.setOnClickListener(this);
        findViewById(R.id.message_linear).setOnClickListener(this);
        findViewById(R.id.broadcast_data).setOnClickListener(this);
        findViewById(R.id.anchor_task).setOnClickListener(this);
        findViewById(R.id.live_tool_robot).setOnClickListener(this);
        findViewById(R.id.live_tool_call_me).setOnClickListener(this);
        findViewById(R.id.live_tool_anchor_say).setOnClickListener(this);
        findViewById(R.id.live_tool_qa).setOnClickListener(this);
        findViewById(R.id.live_tool_game).setOnClickListener(this);
        if (leaveType == 0){
            ImageView imageView = (ImageView) leaveButton.findViewById(R.id.live_tool_leave_img);
            imageView.setImageResource(R.mipmap.icon_leave);
            TextView textView = (TextView) leaveButton.findViewById(R.id.live_tool_leave_text);
            textView.setText(context.getString(R.string.live_zslk));
        }else{
            ImageView imageView = (ImageView) leaveButton.findViewById(R.id.live_tool_leave_img);
            imageView.setImageResource(R.mipmap.icon_leave_p);
            TextView textView = (TextView) leaveButton.findViewById(R.id.live_tool_leave_text);
            textView.setText(context.getString(R.string.live_zslk1));
        }
        // The handler must exist before startAnchorLiveTime runs below; otherwise the first tick
        // is skipped and the timer never starts.
        timerHandler = new LiveRoomHandler();


        // Shows the seeded duration at once; the first increment arrives at the next whole second
        // of uptime.
        liveTimeText.setText(StringUtil.getDurationText(liveTime));
        startAnchorLiveTime();
        redMenuText.setVisibility(showZgRed ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onClick(View v) {
        // The panel is dismissed before dispatch, so every branch closes it, including the blocked
        // leave.
        dismiss();
        int id = v.getId();
        if (id == R.id.live_tool_wish) {
            // Listener codes are passed through unchanged; what each number triggers is decided by
            // the LiveFunctionClickListener implementation.
            clickListener.onClick(2009);
        }else if (id == R.id.live_tool_prank) {
            clickListener.onClick(2011);
            // Tapping this tool hides the red menu badge that showZgRed may have made visible.
            redMenuText.setVisibility(View.GONE);
        }else if (id == R.id.live_tool_wks) {
            clickListener.onClick(2014);
        } else if (id == R.id.live_tool_beauty) {
            clickListener.onClick(2001);
        } else if (id == R.id.live_tool_camera) {
            clickListener.onClick(2002);
        } else if (id == R.id.live_tool_leave) {
            // The PK check runs before the listener, so no leave code is sent while isPk is true.
            if (isPk){
                // The toast language is chosen by WordUtil.isNewZh().
                ToastUtil.show(WordUtil.isNewZh() ? "PK中禁止离开" : "Do not leave in PK");
                return;
            }
            clickListener.onClick(2015);
        } else if (id == R.id.live_tool_one_pk) {
            clickListener.onClick(2008);
        } else if (id == R.id.live_tool_multi_pk) {
            clickListener.onClick(2012);
        } else if (id == R.id.live_tool_mic) {
            clickListener.onClick(2013);
        } else if (id == R.id.live_tool_random_pk) {
            clickListener.onClick(2016);
        } else if (id == R.id.live_tool_robot) {
            clickListener.onClick(2017);
            dismiss();
        } else if (id == R.id.message_linear) {//消息过滤页面
            LiveAnchorMessageCustomPopup authPop = new LiveAnchorMessageCustomPopup(getContext(),liveUid);
            new XPopup.Builder(getContext())
                    .asCustom(authPop).show();
            dismiss();
        } else if (id == R.id.broadcast_data) {
            LiveDataInfoDialog dataInfoDialog = new LiveDataInfoDialog(context, liveUid);
            dataInfoDialog.showDialog();
            dismiss();
        } else if (id == R.id.anchor_task) {
            // The task dialog is kept in a field and receives the liveTime value as it stands at
            // the moment of the tap.
            taskDialog = new LiveTaskDialog(context);
            taskDialog.setLiveUid(liveUid);
            taskDialog.updateLiveTimer(liveTime);
            taskDialog.showDialog();
        } else if (id == R.id.live_tool_call_me) {//喊话我
            LiveAnchorEditCallMeDialog liveAnchorEditCallMeDialog = new LiveAnchorEditCallMeDialog(context);
            liveAnchorEditCallMeDialog.setLiveUid(liveUid).showDialog();
        } else if (id == R.id.live_tool_anchor_say) {//主播发言
            LiveAnchorSayPopDialog liveAnchorSayPopDialog = new LiveAnchorSayPopDialog(context);
            liveAnchorSayPopDialog.setLiveUid(liveUid).setOnItemClickListener(new OnItemClickListener<LiveAnchorSayModel>() {
                @Override
                public void onItemClick(LiveAnchorSayModel bean, int position) {
                    //添加发言之后刷新主播发言数据
                    timerHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (context instanceof LiveSwAnchorActivity){
                                ((LiveSwAnchorActivity)context).roomViewHolder.initAnchorSayData();
                            }else {
                                ((LiveRyAnchorActivity)context).roomViewHolder.initAnchorSayData();
                            }
                        }
                    },1 * 1000);
                }
            }).showDialog();
        } else if (id == R.id.live_tool_qa) {//提问
            LiveAnchorCreateQADialog liveAnchorCreateQADialog = new LiveAnchorCreateQADialog(context);
            liveAnchorCreateQADialog.setLiveUid(liveUid).showDialog();
        }else if (id == R.id.live_tool_game) {//主播游戏
            // Fetches sidebar entries with the argument "1". The panel is dismissed right after
            // the request is sent, so the popup opens from the callback after this panel is gone.
            LiveNetManager.get(context).getCustomSidebarInfo("1", new HttpCallback<List<CustomSidebarInfoModel>>(){

                @Override
                public void onSuccess(List<CustomSidebarInfoModel> customSidebarInfoModels) {
                    // Only the first entry whose type is "6" opens a SudGameListPopup with that
                    // entry's children; if no entry matches, nothing is shown.
                    for (CustomSidebarInfoModel bean:customSidebarInfoModels){
                        //游戏
                        if (bean.getType().equals("6")){
                            XPopup.Builder builder = new XPopup.Builder(context)
                                    .enableDrag(false)
                                    .moveUpToKeyboard(false);
                            SudGameListPopup sudGameListPopup = new SudGameListPopup(context,0,bean.getChild(), liveUid);
                            builder.asCustom(sudGameListPopup)
                                    .show();
                            break;
                        }
                    }
                }

                @Override
                public void onError(String error) {

                }
            });
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Before teardown, the host activity is told to set its function button dark; as in the
        // anchor-say refresh, any other context is treated as a LiveRyAnchorActivity.
        if (context instanceof LiveSwAnchorActivity){
            ((LiveSwAnchorActivity)context).setBtnFunctionDark();
        }else {
            ((LiveRyAnchorActivity)context).setBtnFunctionDark();
        }
        if (timerHandler != null) {
            timerHandler.release();
        }
        super.onDestroy();
    }

    public void setFunctionClickListener(LiveFunctionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // Makes the panel a full-width sheet pinned to the bottom, as tall as its content, with
        // the bottomToTopAnim window animation.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

}

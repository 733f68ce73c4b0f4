/*
 * Bottom dialog that lets the streamer turn random PK on or off and start or leave a random PK
 * match. pkSwitch's tag holds the switch state as a Boolean, and pkButton's tag marks whether a
 * match request is running; both are read by the click handlers. On creation it registers
 * pkTimerListener with RandomPkManager, loads the server switch value and mirrors any request or
 * exit already in progress. From then on the manager's callbacks drive the button text, background
 * and enabled state until onDestroy unregisters the listener.
 */
package com.pelbelia.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.bean.HttpCallbackModel;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.manager.RandomPkManager;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;

import java.util.Arrays;

public class RandomPkDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    private View pkButton;
    private TextView pkButtonTitle;
    private TextView pkButtonDesc;
    private ImageView pkSwitch;
    private Dialog loadingDialog;
    private boolean switchOn;
    /**
     * Receives RandomPkManager's match and exit timer callbacks while registered and keeps the
     * button and switch in step with them.
     */
    private final RandomPkManager.OnRandomPkTimer pkTimerListener = new RandomPkManager.OnRandomPkTimer() {
        @Override
        public void onPking() {
            resetPkButton();
            dismiss();
        }

        @Override
        public void onTimer(String timer) {
            // A disabled button means an exit countdown owns it, so match timer ticks are ignored
            // instead of overwriting its text.
            if(!pkButton.isEnabled()){
                return;
            }
            Log.i("随机PK","onTimer: "+timer);
            pkButtonTitle.setText(String.format(mContext.getString(R.string.random_pk_info_btn_ing),timer));
            pkButtonDesc.setText(R.string.random_pk_info_btn_end_desc);
            pkButtonDesc.setVisibility(View.VISIBLE);
            pkButton.setBackgroundResource(R.drawable.bg_live_room_random_pk_timer);
            // Marks a running request, so the next button click exits instead of starting again.
            // The switch stays locked until the match or request ends.
            pkButton.setTag(true);
            pkSwitch.setEnabled(false);
        }

        @Override
        public void onPkEnd() {
            resetPkButton();
            pkButton.setTag(false);
        }



        @Override
        public void onPkEndStart() {
            super.onPkEndStart();
            // During the exit phase both controls are disabled; resetPkButton or onPkEndSuccess
            // enables them again.
            pkButton.setEnabled(false);
            pkSwitch.setEnabled(false);
        }

        @Override
        public void onPkEndTimer(String timer) {
            super.onPkEndTimer(timer);
            pkButtonTitle.setText(String.format(mContext.getString(R.string.random_pk_info_btn_end),timer));
            pkButtonDesc.setText(R.string.random_pk_info_btn_end_desc);
            pkButton.setEnabled(false);
            pkSwitch.setEnabled(false);
        }

        @Override
        public void onPkEndSuccess() {
            super.onPkEndSuccess();
            resetPkButton();
            // Clearing the tag lets the next button click start a new request.
            pkButton.setTag(false);
            pkButton.setEnabled(true);
        }
    };

    /**
     * Restores the idle look: start text, default background, description hidden and both controls
     * enabled. The button's tag is left as it is.
     */
    private void resetPkButton() {
        pkSwitch.setEnabled(true);
        pkButtonDesc.setVisibility(View.GONE);
        pkButton.setEnabled(true);
        pkButtonTitle.setText(R.string.random_pk_info_btn_start);
        pkButton.setBackgroundResource(R.drawable.bg_live_random_pk_info_btn);
    }

    private void requestPkSwitch(int switchValue) {
        // Switch changes are refused while a request or exit is running, so no loading dialog or
        // network call is made then.
        if (RandomPkManager.getInstance().isRequestPk() || RandomPkManager.getInstance().isExiting()) {
            return;
        }
        loadingDialog = DialogUitl.loadingDialog(mContext);
        loadingDialog.show();
        LiveNetManager.get(mContext).changeRandomPkSwitch(switchValue, new HttpCallback<HttpCallbackModel>() {
            @Override
            public void onSuccess(HttpCallbackModel data) {
                loadingDialog.dismiss();
                loadingDialog = null;
                if (data.getCode() == 0) {
                    // Code 0 flips the icon from the current tag; for example, true becomes false
                    // and shows the off icon. The tag must therefore be non-null, which initView
                    // guarantees.
                    updateSwitchIcon(!((boolean) pkSwitch.getTag()));
                } else if (data.getCode() == 500) {
                    String title;
                    String reopenLabel;
                    if (!WordUtil.isNewZh()) {
                        title="Can't start a PK for now due to the earlier rejection of other pk";
                        reopenLabel="Available again at：";
                    }else{
                        title="您因拒絕隨機PK，被限制關閉中";
                        reopenLabel="隨機PK可打開時間：";
                    }
                    DialogUitl.showSimpleDialog(mContext, title, reopenLabel + data.getMsg(), false, new DialogUitl.SimpleCallback() {
                        @Override
                        public void onConfirmClick(Dialog dialog, String content) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    ToastUtil.show(data.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        });

    }

    /**
     * Keeps the tag equal to the icon shown, so later clicks read the real switch state from it.
     */
    private void updateSwitchIcon(boolean isOn) {
        if (isOn) {
            ImgLoader.display(mContext, com.pelbelia.common.R.mipmap.special_icon_on, pkSwitch);
            pkSwitch.setTag(true);

        } else {
            ImgLoader.display(mContext, com.pelbelia.common.R.mipmap.special_icon_off, pkSwitch);
            pkSwitch.setTag(false);
        }
    }

    private void initView() {
        pkButton = findViewById(R.id.random_pk_info_btn);
        pkButtonTitle = findViewById(R.id.random_pk_btn_title);
        pkButtonDesc = findViewById(R.id.random_pk_btn_desc);
        pkSwitch = findViewById(R.id.live_random_pk_switch);
        // Defaults the switch to on and the button to idle until loadPkSwitch returns.
        pkSwitch.setTag(true);
        pkSwitch.setOnClickListener(this);
        pkButton.setOnClickListener(this);
        pkButton.setTag(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_random_pk_function;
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
        switchOn = getArguments().getBoolean("isSw");
        initView();
        syncPkState();
        RandomPkManager.pendingPkId = null;
    }

    private void syncPkState() {
        // Registering before reading state means timer callbacks arriving from now on already
        // update this dialog.
        RandomPkManager.getInstance().addOnRandomPkTimer(pkTimerListener);
        loadPkSwitch();
        // A request already running shows its current countdown. An exit already running disables
        // the button and shows the exit countdown.
        if (RandomPkManager.getInstance().isRequestPk()) {
            pkButtonTitle.setText(String.format(mContext.getString(R.string.random_pk_info_btn_ing),RandomPkManager.getInstance().getTimer()));
            pkButtonDesc.setText(R.string.random_pk_info_btn_end_desc);
            pkButtonDesc.setVisibility(View.VISIBLE);
            pkButton.setBackgroundResource(R.drawable.bg_live_room_random_pk_timer);
        } else if (RandomPkManager.getInstance().isExiting()) {
            pkButtonTitle.setText(String.format(mContext.getString(R.string.random_pk_info_btn_end),RandomPkManager.getInstance().getExitTimer()));
            pkButtonDesc.setText(R.string.random_pk_info_btn_end_desc);
            pkButton.setEnabled(false);
        }
    }

    private void loadPkSwitch() {
        LiveNetManager.get(mContext).getRandomPkSwitch(new HttpCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                // A value of 1 turns the switch on and any other number turns it off; a null value
                // keeps the current tag.
                if (data != null) {
                    updateSwitchIcon(data == 1);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.show(WordUtil.isNewZh()?"抱歉！出錯了！":"i \\'m sorry! An error occurred");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.live_random_pk_switch) {
            // When the switch is on, clicking sends 0 to turn it off; when it is off or untagged,
            // clicking sends 1.
            if (pkSwitch.getTag() != null && (boolean) pkSwitch.getTag()) {
                requestPkSwitch(0);
            } else {
                requestPkSwitch(1);
            }

        } else if (v.getId() == R.id.random_pk_info_btn) {
            onPkButtonClick();

        }
    }

    private void onPkButtonClick() {
        // The button works only while the switch is on. Otherwise a toast in the current language
        // says the switch is not enabled.
        if (pkSwitch.getTag()!=null&&(boolean) pkSwitch.getTag()) {
            // If either the button tag or the manager's request flag is set, the click becomes an
            // exit.
            if ((pkButton.getTag() != null && (boolean) pkButton.getTag()) || RandomPkManager.getInstance().isRequestPk()) {
                // 主动退出PK
                RandomPkManager.getInstance().exitPk();
            } else {
                // 请求PK，先校验麦位状态
                boolean isSw = switchOn;
                LiveHttpUtil.getMicList(LiveActivity.liveUid, 0, new com.pelbelia.common.http.HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        System.out.println("code = " + code + ", msg = " + msg + ", info = " + Arrays.deepToString(info));
                        // A non-zero code from the mic list request lets the PK start. Code 0 gets
                        // a toast asking the user to close the voice connection first.
                        if (code != 0) {
                            // 发起随机PK，成功则更新按钮状态
                            if (RandomPkManager.getInstance().start()) {
                                pkButtonDesc.setVisibility(View.VISIBLE);
                                pkButtonDesc.setText(R.string.random_pk_info_btn_ing_desc);
                                pkButton.setTag(true);
                            }

                        } else {
                            if (WordUtil.isNewZh()) {
                                ToastUtil.show("請先關閉語音連麥");
                            }else{
                                ToastUtil.show("Please disable the voice connection first");
                            }
                        }
                    }
                });
            }
        }else {
            if (WordUtil.isNewZh()) {
                ToastUtil.show("未開啟隨機PK開關");
            }else {
                ToastUtil.show("The random PK switch is not enabled");
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the shared manager from calling back into this dialog's views after
        // it is destroyed.
        RandomPkManager.getInstance().unregisterOnRandomPkTimer(pkTimerListener);
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.bottomToTopAnim);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}

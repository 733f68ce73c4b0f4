/*
 * Bottom sheet showing the robot's settings and serving as the entry point to the two list popups.
 * The settings are its name, on/off state, greeting and message counts, and interval. onCreate
 * wires the views, then initDate fetches the status, fills the fields, and caches the interval in
 * time and the state in robotState. onClick dispatches on the tapped view id: it opens the message
 * or greeting popup, turns the name label into an edit box, or toggles the state on the server.
 * Both child popups trigger initDate again when dismissed, so counts changed there are refreshed
 * here.
 */
package com.pelbelia.common.views;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.interfaces.XPopupCallback;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.HttpCallbackModel;
import com.pelbelia.common.bean.LiveAiRobotBean;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;

public class LiveRobotSettingCustomPopup extends BottomPopupView implements View.OnClickListener {
    private EditText nameEdit;
    private TextView nameText;
    private ImageView stateImage;
    private AppCompatTextView greetingCountText;
    private AppCompatTextView messageCountText;

    /**
     * Interval from the last successful status fetch, handed to LiveRobotMessageCustomPopup. It
     * stays empty until a fetch succeeds, so a popup opened before then shows an empty interval.
     */
    private String time = "";
    /**
     * State as 1 or 0. It starts at 1 and changes only through a successful status fetch or a
     * successful toggle.
     */
    private int robotState = 1;

    public LiveRobotSettingCustomPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_live_robot_setting;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
        initDate();
    }



    //加载机器人设置状态
    private void initDate() {
        // Name, counts, interval and state are all filled from this one response; on error only a
        // toast is shown and the fields keep their previous values.
        LiveNetManager.get(getContext()).getAiRobotStatus(new HttpCallback<LiveAiRobotBean>() {
            @Override
            public void onError(String error) {
                ToastUtil.show(WordUtil.isNewZh()?"抱歉！出錯了！":"i \\'m sorry! An error occurred");
            }
            @Override
            public void onSuccess(LiveAiRobotBean bean) {
                nameText.setText(bean.getName());
                greetingCountText.setText(String.valueOf(bean.getAutoSeyHiNumber()));
                messageCountText.setText(String.valueOf(bean.getAutoRequestFollowNumber()));
                time = String.valueOf(bean.getTime());
                robotState = bean.getStatus();
                // Only status 1 sets the image here; any other value leaves the image that is
                // already shown.
                if(bean.getStatus()==1)stateImage.setImageResource(R.mipmap.special_icon_on);

            }
        });
        // Runs after the request is issued, whether or not it succeeds, on every initDate call,
        // including each reload caused by a child popup closing.
        initExtraData();
        initExtraListeners();
    }


    private void initViews() {
        nameEdit = findViewById(R.id.robot_name_setting);
        nameText = findViewById(R.id.robot_name_text);
        stateImage = findViewById(R.id.robot_state);
        greetingCountText = findViewById(R.id.automatic_greeting_number);
        messageCountText = findViewById(R.id.automatic_message_number);


        // All four taps go to this class's onClick, which tells them apart by view id.
        findViewById(R.id.automatic_message_sending).setOnClickListener(this);
        findViewById(R.id.automatic_greeting_setting).setOnClickListener(this);
        nameText.setOnClickListener(this);
        stateImage.setOnClickListener(this);

        // Done sends the typed name under the key ai_name. The label comes back with the new text
        // only after the server accepts it, so on error the edit box stays open.
        nameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    LiveNetManager.get(getContext()).setAiRobotDate("ai_name", nameEdit.getText().toString(), new HttpCallback<HttpCallbackModel>() {
                        @Override
                        public void onError(String error) {
                            ToastUtil.show(error);
                        }

                        @Override
                        public void onSuccess(HttpCallbackModel data) {
                            nameEdit.setVisibility(GONE);
                            nameText.setVisibility(VISIBLE);
                            nameText.setText(nameEdit.getText().toString());
                        }
                    });
                }
                // Left unconsumed so the default Done handling still follows.
                return false;
            }
        });
    }

    private void initExtraData() {
    }
    private void initExtraListeners() {
    }
    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.automatic_message_sending){
            // The only active hook is onDismiss, which refetches the status so a message count
            // changed in the child popup shows here. The cached time is passed in as that popup's
            // starting interval.
            new XPopup.Builder(getContext())
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onCreated(BasePopupView popupView) {

                    }

                    @Override
                    public void onShow(BasePopupView popupView) {

                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        initDate();
                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return false;
                    }

                    @Override
                    public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

                    }

                    @Override
                    public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

                    }

                    @Override
                    public void onClickOutside(BasePopupView popupView) {

                    }

                    @Override
                    public void beforeShow(BasePopupView popupView) {

                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {

                    }
                }).asCustom(new LiveRobotMessageCustomPopup(getContext(),time)).show();
        }else if (view.getId()==R.id.robot_name_text){
            // Swaps the name label for an edit box holding the same text and opens the keyboard.
            // The editor listener set in initViews swaps them back after a successful save.
            nameText.setVisibility(GONE);
            nameEdit.setVisibility(VISIBLE);
            nameEdit.setText(nameText.getText().toString());
            nameEdit.requestFocus();
            //唤起软键盘
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(nameEdit, 0);
        } else if (view.getId()==R.id.robot_state) {
            // The target state is fixed at tap time: robotState 1 gives 0, anything else gives 1,
            // and the same flip is sent as text under ai_state. robotState and the image change
            // only in onSuccess, so a failed request leaves the old state shown.
            int newState = (robotState==1)?0:1;
            LiveNetManager.get(getContext()).setAiRobotDate("ai_state",String.valueOf((robotState==1)?0:1),new HttpCallback<HttpCallbackModel>() {
                @Override
                public void onError(String error) {
                    ToastUtil.show(error);
                }

                @Override
                public void onSuccess(HttpCallbackModel data) {
                    if(newState==1){
                        stateImage.setImageResource(R.mipmap.special_icon_on);
                        robotState = 1;
                    }else {
                        stateImage.setImageResource(R.mipmap.special_icon_off);
                        robotState = 0;
                    }
                }
            });


        }else if(view.getId()==R.id.automatic_greeting_setting){

            // Same pattern as the message popup: dismissing the greeting list refetches the status
            // so the greeting count is current.
            new XPopup.Builder(getContext())
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onCreated(BasePopupView popupView) {

                        }

                        @Override
                        public void onShow(BasePopupView popupView) {

                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            initDate();
                        }

                        @Override
                        public boolean onBackPressed(BasePopupView popupView) {
                            return false;
                        }

                        @Override
                        public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

                        }

                        @Override
                        public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

                        }

                        @Override
                        public void onClickOutside(BasePopupView popupView) {

                        }

                        @Override
                        public void beforeShow(BasePopupView popupView) {

                        }

                        @Override
                        public void beforeDismiss(BasePopupView popupView) {

                        }
                    }).asCustom(new LiveRobotSayHelloCustomPopup(getContext())).show();

        }
    }

    /**
     * Returns the last state set by a fetch or a confirmed toggle, or 1 if neither has happened
     * yet.
     */
    public int getRobotStateInt() {
        return robotState;
    }




}

/*
 * Bottom sheet that lists the robot's automatic messages, lets the user edit a sending interval
 * and add new messages. onCreate registers on the Bus, builds the views, then loads the list
 * through initDate, and onDestroy unregisters. Every server-side change ends by calling initDate
 * again: after adding an entry, or when a LiveRobotMessageEvent arrives without a positive index.
 * A positive index only removes that row locally. The interval starts from the string given to the
 * second constructor and switches between a TextView for display and an EditText for input.
 */
package com.pelbelia.common.views;

import com.lxj.xpopup.XPopup;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.adapter.RobotMessageAdapter;
import com.pelbelia.common.bean.HttpCallbackModel;
import com.pelbelia.common.bean.LiveAiRobotBean;
import com.pelbelia.common.event.LiveRobotMessageEvent;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveRobotMessageCustomPopup extends BottomPopupView {
    private RobotMessageAdapter messageAdapter;
    private RecyclerView messageList;
    private EditText nameEdit;
    private TextView timeText;
    /**
     * Interval text shown in timeText. It is empty unless the two-argument constructor supplies
     * it, and the label changes only after the server accepts a new value.
     */
    private String time = "";
    private static String logTag = "AI机器人";

    public LiveRobotMessageCustomPopup(Context context) {
        super(context);
    }

    /**
     * time becomes the initial text of timeText once initViews runs in onCreate.
     */
    public LiveRobotMessageCustomPopup(Context context, String time) {
        super(context);
        this.time = time;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_live_robot_message;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        // Registered before the first load so events posted while the list is loading reach this
        // popup. It is paired with Bus.getOff in onDestroy.
        Bus.getOn(this);
        initViews();
        initDate();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Bus.getOff(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRobotMessageEvent(LiveRobotMessageEvent e) {
        // A positive index drops just that row from the adapter without a network round trip. Zero
        // or a negative index refetches the whole list from the server instead.
        if (e.getIndex() > 0)
            messageAdapter.removeData(e.getIndex());
        else
            initDate();
    }


    //加载机器人自动消息列表
    private void initDate() {
        // The list is fetched with the argument 3, the same value addAiRobotBody is called with
        // below, so the reload after an add asks for the same list.
        LiveNetManager.get(getContext()).getAiRobotBody(3, new HttpCallback<List<LiveAiRobotBean.Message>>() {
            @Override
            public void onError(String error) {
                ToastUtil.show(WordUtil.isNewZh()?"抱歉！出錯了！":"i \\'m sorry! An error occurred");
            }
            @Override
            public void onSuccess(List<LiveAiRobotBean.Message> list) {
                Log.i(logTag,"onSuccess: "+list.size());
                for (LiveAiRobotBean.Message bean: list){
                    Log.i(logTag, "onSuccess: message="+bean.toString());
                }
                // Hands the whole fetched list to the adapter in one call rather than row by row.
                messageAdapter.setDataAll(list);
            }
        });
    }


    private void initViews() {
        messageList = findViewById(R.id.robot_messages);
        nameEdit = findViewById(R.id.robot_name_setting);
        timeText = findViewById(R.id.robot_time);

        messageAdapter = new RobotMessageAdapter();
        messageList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        messageList.setAdapter(messageAdapter);

        timeText.setText(time);
        findViewById(R.id.bt_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Tapping the interval hides the label and shows the edit box, pre-filled with the current
        // text. It then focuses the box and opens the soft keyboard on it.
        timeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                timeText.setVisibility(GONE);
                nameEdit.setVisibility(VISIBLE);
                nameEdit.setText(timeText.getText().toString());
                nameEdit.requestFocus();
                //唤起软键盘
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(nameEdit, 0);
            }
        });
        nameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action submits; any other editor action falls through to return
                // false.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String name =  nameEdit.getText().toString();
                    int interval;
                    try {
                        // Empty or non-numeric input becomes 0 in the catch below and fails the
                        // check. For example "10" is sent, while "5" and "abc" both show the
                        // minimum-interval toast.
                        interval = Integer.parseInt(name);
                    } catch (NumberFormatException ex) {
                        interval = 0;
                    }
                    if(interval>5){
                        // The text is sent as typed, not the parsed int, under the key ai_time.
                        // The label is restored only in onSuccess, so on error the edit box stays
                        // visible for another try.
                        LiveNetManager.get(getContext()).setAiRobotDate("ai_time", nameEdit.getText().toString(), new HttpCallback<HttpCallbackModel>() {
                            @Override
                            public void onError(String error) {
                                ToastUtil.show(error);
                            }

                            @Override
                            public void onSuccess(HttpCallbackModel data) {
                                nameEdit.setVisibility(GONE);
                                timeText.setVisibility(VISIBLE);
                                timeText.setText(nameEdit.getText().toString());
                            }
                        });
                    }else {
                        ToastUtil.show(getContext().getString(com.pelbelia.common.R.string.robot_minimum_interval));
                    }


                }
                // Returning false leaves the action unconsumed, so the framework's default
                // handling of Done still runs.
                return false;
            }
        });

        findViewById(R.id.robot_add_content).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmed text is posted with the argument 3. On success the list is
                // reloaded from the server rather than the new row being inserted locally.
                new XPopup.Builder(getContext()).asCustom(new InputCustomPopup(getContext(),com.pelbelia.common.R.string.automatic_message_sending).setListener(new InputCustomPopup.InputCustomListener(){
                    @Override
                    public void onConfirm(String content) {
                        LiveNetManager.get(getContext()).addAiRobotBody(3, content, new HttpCallback<HttpCallbackModel>() {
                            @Override
                            public void onError(String error) {
                                ToastUtil.show(error);
                            }

                            @Override
                            public void onSuccess(HttpCallbackModel data) {
                               initDate();
                            }
                        });
                    }
                })).show();

            }
        });

    }



}

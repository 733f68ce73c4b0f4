/*
 * Bottom sheet listing the robot's automatic greetings, fetched with the argument 1, with a button
 * to add a new one. It follows the same lifecycle as the message popup: Bus registration and the
 * first load in onCreate, and unregistration in onDestroy. A full reload through initDate follows
 * each successful add, or a LiveRobotSayHelloEvent without a positive index. Adding is capped on
 * the client at 20 greetings.
 */
package com.pelbelia.common.views;

import com.lxj.xpopup.XPopup;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.adapter.RobotSayHelloAdapter;
import com.pelbelia.common.bean.HttpCallbackModel;
import com.pelbelia.common.bean.LiveAiRobotBean;
import com.pelbelia.common.event.LiveRobotSayHelloEvent;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveRobotSayHelloCustomPopup extends BottomPopupView {
    private RobotSayHelloAdapter adapter;
    private RecyclerView messageList;
    private static String logTag = "AI机器人";

    public LiveRobotSayHelloCustomPopup(Context context) {
        super(context);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_live_robot_say_hello;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Registered before loading so events can arrive during the first fetch. Bus.getOff in
        // onDestroy stops delivery to the dismissed popup.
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
    public void onLiveRobotSayHelloEvent(LiveRobotSayHelloEvent e) {
       // A positive index removes one row locally; any other index refetches the full list.
       if (e.getIndex() > 0)
           adapter.removeData(e.getIndex());
       else
           initDate();
    }

    //加载机器人自动打招呼列表
    private void initDate() {
        // The argument 1 matches the value passed to addAiRobotBody below, so reloads after an add
        // fetch the same list.
        LiveNetManager.get(getContext()).getAiRobotBody(1, new HttpCallback<List<LiveAiRobotBean.Message>>() {
            @Override
            public void onError(String error) {
                ToastUtil.show(WordUtil.isNewZh()?"抱歉！出錯了！":"i \\'m sorry! An error occurred");
            }
            @Override
            public void onSuccess(List<LiveAiRobotBean.Message> list) {
                Log.i(logTag,"onSuccess  自动打招呼 : "+list.size());
                for (LiveAiRobotBean.Message bean: list){
                    Log.i(logTag, "onSuccess: message="+bean.toString());
                }
                // Gives the fetched greetings to the adapter in one call.
                adapter.setDataAll(list);
            }
        });
    }


    private void initViews() {
        messageList = findViewById(R.id.robot_messages);

        adapter = new RobotSayHelloAdapter();
        messageList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        messageList.setAdapter(adapter);

        findViewById(R.id.bt_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.robot_add_content).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cap counts the rows currently held by the adapter. With 20 shown, a tap only
                // shows the toast; with 19, the input popup opens.
                if(adapter.getItemCount()>=20){
                    ToastUtil.show(getContext().getString(R.string.rebot_config_auto_say_max));
                    return;
                }
                new XPopup.Builder(getContext()).asCustom(new InputCustomPopup(getContext(),com.pelbelia.common.R.string.automatic_greeting_setting).setListener(new InputCustomPopup.InputCustomListener() {
                    @Override
                    public void onConfirm(String content) {
                        // On success the list is refetched rather than appended, so the row count
                        // used by the cap above comes from the server's list.
                        LiveNetManager.get(getContext()).addAiRobotBody(1, content, new HttpCallback<HttpCallbackModel>() {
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

/*
 * Shows a bottom sheet listing the room's voice co-hosts (mic users) and drives the viewer's own
 * request to join, cancel or leave the mic. onActivityCreated reads the host id and stream from
 * the arguments, wires the tab and apply buttons, and gives paging to a CommonRefreshView whose
 * DataHelper fetches pages with LiveHttpUtil.getMicList and filters them in processData. The
 * MicStatusManager singleton holds the viewer's mic state (0 none, 1 applying, 2 on mic): the
 * apply button branches on it, the IM send callbacks and processData change it, and
 * updateApplyButton repaints from it. Join and cancel requests reach the host as RongCloud private
 * text messages whose body is a SocketSendBean's JSON. After a successful send, the code passes
 * the message to deleteRemoteMessages and to LiveImDeletUtil.
 */
package com.pelbelia.live.dialog;

import org.greenrobot.eventbus.EventBus;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.MicUserBean;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.manager.imrongcloud.RongcloudIMManager;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.MicStatusManager;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.adapter.UserMicInfoAdapter;
import com.pelbelia.live.bean.LiveGuardInfo;
import com.pelbelia.live.socket.SocketSendBean;
import com.pelbelia.live.utils.LiveImDeletUtil;

import com.alibaba.fastjson.JSONObject;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import com.lzy.okgo.request.GetRequest;
import com.alibaba.fastjson.JSON;

public class LiveMicUserDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    public static LiveActivity liveActivity;

    private LiveGuardInfo mGuardInfo;
    View noMoreView;
    private LiveImDeletUtil mImDeleteUtil;
    private UserMicInfoAdapter mMicInfoAdapter;
    private CommonRefreshView micListView;
    private View noDataView;

    /**
     * Replaced by the "By" argument in onActivityCreated, so this default applies only before
     * that. Tab clicks change it, and processData uses the value "2" to skip the server list.
     */
    private String tabType = "1";
    //1 观众页面显示观众
    //2 守护页面显示守护
    //3 粉丝页面显示粉丝
    int pageState = 0;
    /**
     * Last page number passed to loadData. processData reads it and runs its first-page handling
     * only when it is 1.
     */
    int page = 1;
    /**
     * 主播id
     */
    private String mLiveUid;
    /**
     * 流名称
     */
    private String mStream;
    private String tabName = "guanzhong";

    public TextView audienceBtn;
    public TextView guardBtn;
    public TextView fansBtn;
    public TextView applyBtn;

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_mic_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments the method returns here, so no views are looked up, no listeners are
        // attached and the list is never loaded.
        if (bundle == null) {
            return;
        }
        mImDeleteUtil = new LiveImDeletUtil();

        // Host uid. It is used as the mic list's room key and as the private-message target for
        // join and cancel requests.
        mLiveUid = bundle.getString("liveUid");
        mStream = bundle.getString("stream");
        audienceBtn = (TextView) mRootView.findViewById(R.id.audience_btn);
        noMoreView = mRootView.findViewById(R.id.no_more);
        tabType = bundle.getString("By");
        audienceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects the audience tab and recolours the tabs. initData then reloads the list,
                // and processData takes its non-"2" path and uses the server list.
                tabType = "1";
                updateTabColors();
                tabName = "guanzhong";
                micListView.initData();
            }
        });
        guardBtn = (TextView) mRootView.findViewById(R.id.guard_btn);
        guardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabType = "2";
                updateTabColors();
                tabName = "guard";
                micListView.initData();
            }
        });
        fansBtn = (TextView) mRootView.findViewById(R.id.fans_btn);
        fansBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabType = "3";
                updateTabColors();
                tabName = "fans";
                micListView.initData();
            }
        });
        // micListView is assigned only here, after the tab listeners that use it are attached.
        // This works because those listeners run only on a later click.
        micListView = (CommonRefreshView) mRootView.findViewById(R.id.refreshView);
        noDataView = mRootView.findViewById(R.id.view_no);
        applyBtn = (TextView) mRootView.findViewById(R.id.apply_btn);
        // applyBtn must be looked up before this call, because updateApplyButton dereferences it
        // to paint the current mic state.
        updateApplyButton();

        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MicStatusManager.getInstance().getMicStatus() == 0) {  // 没上麦
                    String[] permissions;
                    // On API 33 and above, READ_MEDIA_IMAGES replaces the two storage permissions.
                    // RECORD_AUDIO is requested in both cases for the voice mic.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.RECORD_AUDIO};
                    } else {
                        permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
                    }
                    // The Runnable handed to the permission helper holds the whole join flow: a
                    // server permission check, then the IM request to the host.
                    LiveAudienceActivity.permissionHelper.requestPermissions(permissions, new Runnable() {
                        @Override
                        public void run() {
                            // Asks the server whether this uid may join the mic in room
                            // LiveActivity.liveUid. A code of 0 continues to the IM request, and
                            // any other code shows the server's msg.
                            GetRequest param = (GetRequest) ((GetRequest) HttpClient.getInstance().get("Live.getUserDrLmPower", "Live.getUserDrLmPower").params("roomid", LiveActivity.liveUid)).params("uid", CommonAppConfig.getInstance().getUid());
                            param.execute(new HttpCallback() {
                                @Override
                                public void onSuccess(int code, String msg, String[] info) {
                                    if (code == 0) {
                                        // Action 3 is the join request. It carries the applicant's
                                        // name, sex, level, avatar and avatar frame so the host
                                        // side can show who is applying.
                                        SocketSendBean bean = new SocketSendBean().param("_method_", "LivePKDRLM").param("action", 3).param("uname", CommonAppConfig.getInstance().getUserBean().getUserNiceName())
                                                .param("sex", CommonAppConfig.getInstance().getUserBean().getSex()).param("level", CommonAppConfig.getInstance().getUserBean().getLevel()).param("avatar", CommonAppConfig.getInstance().getUserBean().getAvatar())
                                                .param("dress_avatar", CommonAppConfig.getInstance().getUserBean().getDress().getAvatar_frame())
                                                .param("uid", CommonAppConfig.getInstance().getUid());
                                        bean.create();
                                        // The message goes as a private conversation to mLiveUid,
                                        // the host, with the bean's JSON as plain text.
                                        Message message = Message.obtain(mLiveUid, Conversation.ConversationType.PRIVATE, TextMessage.obtain(bean.json.toString()));

                                        RongcloudIMManager.sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                                            @Override
                                            public void onAttached(Message message) {

                                            }

                                            @Override
                                            public void onSuccess(Message message) {
                                                Log.e("ry", "发送成功");//拿到objectid 并且去删除
                                                ToastUtil.show("");
                                                applyBtn.setBackgroundResource(R.drawable.background_00a0e9);
                                                applyBtn.setText(R.string.cancel_application);
                                                // The state becomes 1 (applying), tied to this host,
                                                // only after the send succeeds. The next time the
                                                // sheet opens, the button then shows cancel.
                                                MicStatusManager.getInstance().setMicData(1, mLiveUid);
                                                dismiss();

                                                Message[] messages = new Message[1];
                                                messages[0] = message;
                                                // The sent message is passed to deleteRemoteMessages
                                                // for the host's conversation and also to
                                                // LiveImDeletUtil by id. The error path below calls
                                                // only LiveImDeletUtil.
                                                io.rong.imlib.RongIMClient.getInstance().deleteRemoteMessages(Conversation.ConversationType.PRIVATE, message.getTargetId(), messages, null);
                                                mImDeleteUtil.deleteMessages(message.getTargetId(), message.getMessageId());
                                            }

                                            @Override
                                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                                Log.e("ry", "发送失敗" + errorCode.toString());//拿到objectid 并且去删除
                                                mImDeleteUtil.deleteMessages(message.getTargetId(), message.getMessageId());
                                            }
                                        });
                                    } else {
                                        ToastUtil.show(msg);
                                    }
                                }
                            });


                        }
                    });
                } else if (MicStatusManager.getInstance().getMicStatus() == 1) {   //申请中
                    // Dismisses the sheet right away, before the cancel request is sent. Only uid,
                    // name and avatar go with action 7.
                    dismiss();
                    SocketSendBean bean = new SocketSendBean().param("_method_", "LivePKDRLM").param("action", 7).param("uname", CommonAppConfig.getInstance().getUserBean().getUserNiceName())
                            .param("avatar", CommonAppConfig.getInstance().getUserBean().getAvatar())
                            .param("uid", CommonAppConfig.getInstance().getUid());
                    bean.create();
                    Message message = Message.obtain(mLiveUid, Conversation.ConversationType.PRIVATE, TextMessage.obtain(bean.json.toString()));
                    RongcloudIMManager.sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {
                            Log.e("ry", "发送成功");//拿到objectid 并且去删除

                            // The state is cleared only when the cancel message is sent. If the
                            // send fails, the state stays at 1 and the button still offers cancel.
                            MicStatusManager.getInstance().clear();
                            dismiss();
                            Message[] messages = new Message[1];
                            messages[0] = message;
                            io.rong.imlib.RongIMClient.getInstance().deleteRemoteMessages(Conversation.ConversationType.PRIVATE, message.getTargetId(), messages, null);
                            mImDeleteUtil.deleteMessages(message.getTargetId(), message.getMessageId());

                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            Log.e("ry", "发送失敗" + errorCode.toString());//拿到objectid 并且去删除
                            mImDeleteUtil.deleteMessages(message.getTargetId(), message.getMessageId());
                        }
                    });
                } else if (MicStatusManager.getInstance().getMicStatus() == 2) {    //上麦中
                    String tip;
                    // WordUtil.isNewZh picks a Chinese or an English warning that confirming will
                    // drop the voice connection.
                    if (WordUtil.isNewZh()) {
                        tip = "連麥中，退出將斷開語音連麥！";
                    } else {
                        tip = "Connect, exit will disconnect voice connect!";
                    }
                    DialogUitl.showSimpleDialog(mContext, tip, new DialogUitl.SimpleCallback() {
                        @Override
                        public void onConfirmClick(Dialog dialog, String content) {
                            Log.e("ry", "退出112");
                            // Sends live.leaveDrLm for this room and uid. The response is only
                            // logged, so leaving does not depend on its result.
                            GetRequest param = (GetRequest) ((GetRequest) HttpClient.getInstance().get("live.leaveDrLm", "live.leaveDrLm").params("roomid", LiveActivity.liveUid)).params("uid", CommonAppConfig.getInstance().getUid());
                            param.execute(new HttpCallback() {
                                @Override
                                public void onSuccess(int code, String msg, String[] info) {
                                    Log.e("ry", code + "退出多人");
                                }
                            });
                            // Posts the "endMic" event and dismisses right after the HTTP call is
                            // queued, without waiting for the server.
                            EventBus.getDefault().post("endMic");
                            dismiss();
                        }
                    });
                }

            }
        });
        mMicInfoAdapter = new UserMicInfoAdapter(mContext, this);

        updateTabColors();
        micListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        micListView.setDataHelper(new CommonRefreshView.DataHelper<MicUserBean>() {

            @Override
            public RefreshAdapter<MicUserBean> getAdapter() {
                // Each time the list asks for the adapter, a data-set change is signalled before
                // the shared adapter instance is returned.
                mMicInfoAdapter.notifyDataSetChanged();
                return mMicInfoAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                Log.e("tag111", p + "ssss");

                // Every tab loads the same mic list for the host. page records p, so processData
                // can tell a first load from a load-more.
                LiveHttpUtil.getMicList(mLiveUid, p, callback);
                page = p;
                // On a first load the list is hidden and no_more is shown. processData reverses
                // this when the first page has at least one entry.
                if (p == 1) {
                    noMoreView.setVisibility(View.VISIBLE);
                    micListView.setVisibility(View.GONE);
                }
            }

            @Override
            public List<MicUserBean> processData(String[] info) {
                Log.e("tag222", tabType + "ssss" + MicStatusManager.getInstance().toString());
                // info[0] is parsed as a JSON object. Only its "userlist" field is read below.
                JSONObject resultItem = JSON.parseObject(info[0]);
                List<MicUserBean> micUserBeanList = new ArrayList<MicUserBean>();
                // The "2" tab ignores the server data. It shows just the current user, built from
                // the local profile, while the state is 1 (applying), and is otherwise empty.
                if (tabType.equals("2")) {
                    if (MicStatusManager.getInstance().getMicStatus() == 1) {  //申请中
                        MicUserBean userBean = new MicUserBean();
                        userBean.setAvatar(CommonAppConfig.getInstance().getUserBean().getAvatar());
                        userBean.setUserNiceName(CommonAppConfig.getInstance().getUserBean().getUserNiceName());
                        userBean.setId(CommonAppConfig.getInstance().getUid());
                        userBean.setSex(CommonAppConfig.getInstance().getUserBean().getSex());
                        userBean.setDress_avatar(CommonAppConfig.getInstance().getUserBean().getDress().getAvatar_frame());
                        userBean.setLevel(CommonAppConfig.getInstance().getUserBean().getLevel());
                        micUserBeanList.add(userBean);
                    }
                } else {
                    // The first entry of userlist is dropped. For example, [A, B, C] becomes [B,
                    // C], and an empty list is left as is.
                    micUserBeanList = JSON.parseArray(resultItem.getString("userlist"), MicUserBean.class);
                    if (micUserBeanList.size() != 0) {
                        micUserBeanList.remove(0);
                    }
                }

                if (micUserBeanList.size() > 0) {
                    // On the first page only, finding the viewer's own uid in the list moves the
                    // state to 2 (on mic) for LiveActivity.liveUid and repaints the apply button.
                    // Later pages never change the state.
                    if (page == 1) {
                        for (int i = 0; i < micUserBeanList.size(); i++) {
                            if (micUserBeanList.get(i).getId().equals(CommonAppConfig.getInstance().getUid())) {
                                MicStatusManager.getInstance().setMicData(2, LiveActivity.liveUid);
                                updateApplyButton();
                            }
                        }

                        pageState = micUserBeanList.size();
                        noDataView.setVisibility(View.GONE);
                        if (pageState == 0) {
                            noDataView.setVisibility(View.VISIBLE);
                        }
                        micListView.mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, micUserBeanList.size());
                        // The list is shown and no_more is hidden only for a non-empty first page.
                        // An empty result leaves the view as loadData set it.
                        micListView.setVisibility(View.VISIBLE);
                        noMoreView.setVisibility(View.GONE);
                    }
                }

                return micUserBeanList;
            }

            @Override
            public void onRefreshSuccess(List<MicUserBean> list, int listCount) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<MicUserBean> loadItemList, int loadItemCount) {
                Log.e("tag333", "是" + pageState);

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        micListView.initData();

    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onDestroy() {
        mGuardInfo = null;
        // Cancels pending requests tagged "getUserLists" when the fragment is destroyed.
        LiveHttpUtil.cancel("getUserLists");
        super.onDestroy();
    }

    public void setLiveGuardInfo(LiveGuardInfo guardInfo) {
        mGuardInfo = guardInfo;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A full-width sheet fixed at 460dp high and anchored to the bottom of the screen.
        params.height = DpUtil.dp2px(460);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    /**
     * Highlights the selected tab in light text, greys the other two and syncs tabName. A tabType
     * other than "1", "2" or "3" leaves all colours unchanged.
     */
    void updateTabColors() {
        if (tabType.equals("1")) {
            audienceBtn.setTextColor(Color.parseColor("#fff6f7fb"));
            guardBtn.setTextColor(Color.parseColor("#ff646464"));
            fansBtn.setTextColor(Color.parseColor("#ff646464"));
            tabName = "guanzhong";
        } else if (tabType.equals("2")) {
            audienceBtn.setTextColor(Color.parseColor("#ff646464"));
            guardBtn.setTextColor(Color.parseColor("#fff6f7fb"));
            fansBtn.setTextColor(Color.parseColor("#ff646464"));
            tabName = "guard";
        } else if (tabType.equals("3")) {
            audienceBtn.setTextColor(Color.parseColor("#ff646464"));
            guardBtn.setTextColor(Color.parseColor("#ff646464"));
            fansBtn.setTextColor(Color.parseColor("#fff6f7fb"));
            tabName = "fans";
        }
    }

    /**
     * Maps the mic state to the button: 0 gives apply, 1 gives cancel application and 2 gives quit
     * mic. Any other value leaves the previous look in place.
     */
    private void updateApplyButton() {
        if (MicStatusManager.getInstance().getMicStatus() == 0) {
            applyBtn.setBackgroundResource(R.drawable.background_0fdab8);
            applyBtn.setText(mContext.getString(R.string.apply_for_lianmai));
        } else if (MicStatusManager.getInstance().getMicStatus() == 1) {   //申请中
            applyBtn.setBackgroundResource(R.drawable.background_00a0e9);
            applyBtn.setText(mContext.getString(R.string.cancel_application));
        } else if (MicStatusManager.getInstance().getMicStatus() == 2) {    //上麦中
            applyBtn.setBackgroundResource(R.drawable.background_eb6877);
            applyBtn.setText(mContext.getString(R.string.quit_mic));
        }
    }
}

/*
 * Shows a bottom-sheet dialog where the anchor manages voice co-hosting, with three tabs:
 * connected users, applicants, and fans who can be invited. When the activity is created, the
 * fragment reads the room and stream ids, wires up the views, and installs a DataHelper on the
 * refresh list. It then asks the server whether mic linking is enabled: if not, it shows an enable
 * prompt; otherwise it loads the current tab. The `mode` string ("1", "2", "3") is shared by tab
 * selection, `processData`, `refreshTabColors` and the external listener, and it decides which
 * source fills the list.
 */
package com.pelbelia.live.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.BaseModel;
import com.pelbelia.common.bean.LinkMicUserBean;
import com.pelbelia.common.bean.LiveUserGiftBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.http.API;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.http.ResponseModel;
import com.pelbelia.common.manager.MicUserManager;
import com.pelbelia.common.manager.MicedUserManager;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.MicStatusManager;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.adapter.AnchorUserMicInfoAdapter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.alibaba.fastjson.JSON;
import io.reactivex.schedulers.Schedulers;

public class LiveMicAnchorDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    /**
     * Active tab key: "1" is connected users, "2" is applicants, "3" is fans; it is replaced by
     * the "By" argument in onActivityCreated.
     */
    private String mode = "1";
    public TextView audienceBtn;
    public TextView guardBtn;
    public TextView fansBtn;
    public TextView applyBtn;
    private TextView noMoreDesc;
    private CommonRefreshView refreshView;//连麦/申请 列表刷新
    private OnMicListener micListener;
    private AnchorUserMicInfoAdapter userMicAdapter;
    private String stream;
    private String liveUid;
    private View viewNo;
    /**
     * Latest mic queue pushed through OnMicListener or setMicQueueList; it is only stored here,
     * since the list is built from the manager singletons.
     */
    private TreeMap micQueueList = new TreeMap();
    private Disposable openMicDisposable;
    private List audienceList = new ArrayList();
    View anchorOpenMicView;
    View noMoreView;
    View openMicView;
    /**
     * Set to 0 on the first page of the fans tab, where viewNo is then shown.
     */
    int pageState = 0;
    /**
     * Page number last passed to loadData, which processData reads to tell a first page from a
     * later one.
     */
    int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_anchor_mic_list;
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
        // Returns before any view is bound or listener installed when there are no arguments, so
        // the dialog then stays inert.
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        liveUid = bundle.getString("liveUid");
        stream = bundle.getString("stream");

        audienceBtn = (TextView) mRootView.findViewById(R.id.audience_btn);
        anchorOpenMicView=mRootView.findViewById(R.id.anchor_open_mic);
        noMoreView=mRootView.findViewById(R.id.no_more);
        openMicView=mRootView.findViewById(R.id.open_mic);
        noMoreDesc=(TextView)mRootView.findViewById(R.id.no_more_desc);
        mode = bundle.getString("By");
        guardBtn = (TextView) mRootView.findViewById(R.id.guard_btn);
        applyBtn = (TextView) mRootView.findViewById(R.id.apply_btn);
        fansBtn = (TextView) mRootView.findViewById(R.id.fans_btn);
        // Non-zh locales overwrite the tab and header labels with English text; the close button
        // text is set again below from a string resource.
        if (!WordUtil.isNewZh()){
            audienceBtn.setText("connection");
            guardBtn.setText("apply list");
            applyBtn.setText("apply");
            fansBtn.setText("invite");
            ((TextView) mRootView.findViewById(R.id.title)).setText("Open the voice permission");
            ((TextView) mRootView.findViewById(R.id.des)).setText("fan level 5 or above can apply for voice");
        }
        // Every tab handler checks MicStatusManager and does nothing until the anchor's mic room
        // is marked open.
        audienceBtn.setOnClickListener(view -> selectMicTab(view));
        guardBtn.setOnClickListener(view -> selectApplyTab(view));
        fansBtn.setVisibility(View.VISIBLE);
        fansBtn.setOnClickListener(view -> selectFansTab(view));
        openMicView.setOnClickListener(view -> requestOpenMic(view));
        refreshView = (CommonRefreshView) mRootView.findViewById(R.id.refreshView);
        viewNo=mRootView.findViewById(R.id.view_no);
        applyBtn.setBackgroundResource(R.drawable.background_eb6877);
        applyBtn.setText(R.string.close_mic);
        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the anchor confirms, mic linking is closed, both the applicant and
                // connected-user caches are emptied, and the dialog is dismissed.
                DialogUitl.showSimpleDialog(mContext, WordUtil.isNewZh() ? "是否確認關閉語音連麥" : "Whether to disable the voice", new DialogUitl.SimpleCallback() {
                        @Override
                        public void onConfirmClick(Dialog dialog, String content) {
                            MicStatusManager.getInstance().closeMic(mContext);
                            MicUserManager.get().removeAllMicUserList();
                            dismiss();
                            MicedUserManager.get().removeAllMicUserList();
                            MicUserManager.get().removeAllMicUserList();
                        }
                });
            }
        });
        // The adapter gets this fragment, the room id and the refresh view, so rows can act on the
        // dialog and the list.
        userMicAdapter = new AnchorUserMicInfoAdapter(mContext, LiveMicAnchorDialogFragment.this);
        userMicAdapter.setLiveUid(liveUid);
        userMicAdapter.setRefreshView(refreshView);
        refreshTabColors();
        refreshView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // Each refresh calls getAdapter, then loadData, then processData with the server response;
        // the list shown depends on the mode at the moment the response arrives.
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<UserBean>() {
            @Override
            public RefreshAdapter<UserBean> getAdapter() {
                userMicAdapter.notifyDataSetChanged();
                return userMicAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                Log.e("tag111", "" + p + "ssss");
                    // Always requests the audience user list for this room and stream, whatever
                    // the tab; only tab "3" uses the returned rows.
                    LiveHttpUtil.getUserList(liveUid, stream, "guanzhong", p, callback);
                // The page number is recorded after the request is sent, so processData for this
                // response can compare it with 1.
                pageNo = p;
            }

            @Override
            public List<UserBean> processData(String[] info) {
                Log.e("tag222", mode + "ssss" + MicStatusManager.getInstance().toString());
                JSONObject obj = JSON.parseObject(info[0]);
                List<UserBean> list = new ArrayList<>();
                // The applicant tab ignores the server rows and shows the locally cached
                // applicants from MicUserManager; an empty cache swaps the list for the
                // empty-state view.
                if (TextUtils.equals(mode, "2")) {
                    userMicAdapter.clearData();
                    list = MicUserManager.get().getMicUserList();
                    if (list.size()==0){
                        noMoreView.setVisibility(View.VISIBLE);
                        refreshView.setVisibility(View.GONE);
                    }else {
                        refreshView.setVisibility(View.VISIBLE);
                        noMoreView.setVisibility(View.GONE);
                    }
                    // Lets the recycled pool of view type 0 keep as many holders as there are
                    // rows, e.g. 7 applicants allow 7 cached views.
                    refreshView.mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0,list.size());
                } else if (TextUtils.equals(mode, "3")) {
                    list = JSON.parseArray(obj.getString("userlist"), UserBean.class);
                    List<UserBean> micList = MicedUserManager.get().getMicUserList();
                    for (UserBean bean : list) {
                        bean.setTypeMic(3);
                        for (UserBean micUser : micList) {
                            if (bean.isMicList() !=true&&TextUtils.equals(bean.getId(), micUser.getId())) {
                                bean.setMicList(true);
                            }
                        }
                    }
                    // Only an empty first page shows the empty state; an empty later page, say
                    // page 3, leaves earlier rows visible.
                    if (pageNo==1&&list.size()==0){
                        noMoreView.setVisibility(View.VISIBLE);
                        refreshView.setVisibility(View.GONE);
                    }
                    if (list.size() > 0) {
                        // On a non-empty first page, pageState takes the row count, so viewNo is
                        // hidden and the list replaces the empty-state view.
                        if (pageNo==1){
                            pageState=list.size();
                            viewNo.setVisibility(View.GONE);
                            if (pageState==0){
                                viewNo.setVisibility(View.VISIBLE);
                            }
                            refreshView.mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0,list.size());
                            refreshView.setVisibility(View.VISIBLE);
                            noMoreView.setVisibility(View.GONE);
                        }
                    }
                    return list;
                } else if (TextUtils.equals(mode, "1")) {
                    userMicAdapter.clearData();
                    list = MicedUserManager.get().getMicUserList();
                    if (list.size()==0){
                        noMoreView.setVisibility(View.VISIBLE);
                        refreshView.setVisibility(View.GONE);
                    }else {
                        refreshView.setVisibility(View.VISIBLE);
                        noMoreView.setVisibility(View.GONE);
                    }
                    refreshView.mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0,list.size());
                }

                return list;

            }

            @Override
            public void onRefreshSuccess(List<UserBean> list, int listCount) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<UserBean> loadItemList, int loadItemCount) {
                Log.e("tag333", "是" + pageState);
            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        requestMicList();
    }

    private void requestMicList() {
        // Asks the server for the mic list; a non-zero code is treated as mic linking not yet
        // enabled, and anything else marks the room open and loads the current tab.
        LiveHttpUtil.getMicList(liveUid, 0, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                System.out.println("code = " + code + ", msg = " + msg + ", info = " + Arrays.deepToString(info));
                if (code != 0) {
                    // Shows the enable-mic prompt, hides both the list and the empty view, and
                    // makes the close button invisible while keeping its space.
                    anchorOpenMicView.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.GONE);
                    noMoreView.setVisibility(View.GONE);
                    applyBtn.setVisibility(View.INVISIBLE);
                } else {
                    MicStatusManager.getInstance().setAnchorOpenRoom(true);
                    refreshView.initData();
                }
            }
        });
    }

    //选择连麦列表
    private void selectMicTab(View v) {
        if (!MicStatusManager.getInstance().isAnchorOpenRoom()) return;
        mode = "1";
        // Only this tab clears the adapter before reloading; the other tabs rely on processData.
        userMicAdapter.clearData();
        refreshTabColors();
        refreshView.initData();
    }

    //选择申请列表
    private void selectApplyTab(View v) {
        if (!MicStatusManager.getInstance().isAnchorOpenRoom()) return;
        mode = "2";
        refreshTabColors();
        refreshView.initData();
    }

    //选择粉丝列表
    private void selectFansTab(View v) {
        if (!MicStatusManager.getInstance().isAnchorOpenRoom()) return;
        mode = "3";
        refreshView.initData();
        refreshTabColors();
    }

    //开通连麦权限
    private void requestOpenMic(View v) {
        // Asks the server to enable mic linking. On success it hides the prompt, shows the list
        // and the close button, and marks the room open so the tab handlers start working; errors
        // are only printed.
        openMicDisposable = API.get().quareFenApi(mContext).createDrLm().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<BaseModel>>() {
                    @Override
                    public void accept(ResponseModel<BaseModel> responseModel) throws Exception {
                        anchorOpenMicView.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                        applyBtn.setVisibility(View.VISIBLE);
                        MicStatusManager.getInstance().setAnchorOpenRoom(true);
                        refreshView.initData();
                    }
                }, throwable -> throwable.printStackTrace());
    }

    /**
     * Creates the listener once and reuses it. Pushed updates replace the stored list and reload
     * the view only when the matching tab is active: queue updates for tab "2", audience updates
     * for tab "3".
     */
    public OnMicListener getMicListener() {
        if (micListener == null) {
            micListener = new OnMicListener() {
                @Override
                public void updateMicList(TreeMap<String, LinkMicUserBean> micQueueList) {
                    LiveMicAnchorDialogFragment.this.micQueueList = micQueueList;
                    if (TextUtils.equals(mode, "2")) {
                        refreshView.initData();

                    }
                }

                @Override
                public void updateAudienceList(List<LiveUserGiftBean> audienceList) {
                    LiveMicAnchorDialogFragment.this.audienceList = audienceList;
                    if (TextUtils.equals(mode, "3")) {
                        refreshView.initData();
                    }
                }
            };
        }
        return micListener;
    }

    @Override
    public void onClick(View v) {
        // Any view that registers this fragment as its click listener closes the dialog.
        dismiss();
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // Full screen width, 460 dp tall, anchored to the bottom edge.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DpUtil.dp2px(460);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * The active tab's text gets one color and the other two share a second color; the empty-state
     * message is also set to fit the active tab.
     */
    void refreshTabColors() {
        // Throws if mode is null, which happens when the arguments carry no "By" value.
        if (mode.equals("1")) {
            audienceBtn.setTextColor(Color.parseColor("#fff6f7fb"));
            guardBtn.setTextColor(Color.parseColor("#ff646464"));
            fansBtn.setTextColor(Color.parseColor("#ff646464"));
            noMoreDesc.setText(R.string.no_more_mic);
        } else if (mode.equals("2")) {
            audienceBtn.setTextColor(Color.parseColor("#ff646464"));
            guardBtn.setTextColor(Color.parseColor("#fff6f7fb"));
            fansBtn.setTextColor(Color.parseColor("#ff646464"));
            noMoreDesc.setText("當前沒有人申請");
            if (!WordUtil.isNewZh()){
                noMoreDesc.setText("No one has applied at the moment");
            }
        } else if (mode.equals("3")) {
            audienceBtn.setTextColor(Color.parseColor("#ff646464"));
            guardBtn.setTextColor(Color.parseColor("#ff646464"));
            fansBtn.setTextColor(Color.parseColor("#fff6f7fb"));

            noMoreDesc.setText("當前沒有觀眾");
            if (!WordUtil.isNewZh()){
                noMoreDesc.setText("No audience at the moment");
            }
        }
    }

    /**
     * Lets the live room push mic queue and audience changes into an open dialog; obtain it
     * through getMicListener.
     */
    public interface OnMicListener {
        void updateMicList(TreeMap<String, LinkMicUserBean> micQueueList);

        void updateAudienceList(List<LiveUserGiftBean> audienceList);
    }

    /**
     * Replaces the stored audience list without reloading the view, unlike the listener callback.
     */
    public void setAudienceList(List<LiveUserGiftBean> audienceList) {
        this.audienceList = audienceList;
    }

    public void setMicQueueList(TreeMap<String, LinkMicUserBean> micQueueList) {
        this.micQueueList = micQueueList;
    }

    @Override
    public void onDestroy() {
        // Cancels HTTP requests tagged "getUserLists" so no response arrives after the views are
        // gone.
        LiveHttpUtil.cancel("getUserLists");
        if (openMicDisposable != null) {
            openMicDisposable.dispose();
        }
        super.onDestroy();
    }
}

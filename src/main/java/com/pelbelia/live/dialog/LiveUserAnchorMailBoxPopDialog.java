/*
 * Shows the mailbox messages in a paged popup list. A CommonRefreshView is given a DataHelper that
 * supplies the shared adapter, fetches page p through LiveHttpUtil.getContactMsg and turns each
 * page's string array into models. While doing so it switches between the list and the empty view.
 * On dismissal, if no loaded message has isRead 0, an event is posted to hide the message red dot.
 * A nested callback type offers a second result path, reaching the private views through the
 * static accessors.
 */
package com.pelbelia.live.dialog;

import com.lxj.xpopup.XPopup;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.LiveUserMailBoxModel;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.dialog.AbsDialogPopupWindow;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.live.R;
import com.pelbelia.live.adapter.LiveUserAnchorMailBoxAdapter;
import com.pelbelia.live.event.LiveAudienceEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.alibaba.fastjson.JSON;

public class LiveUserAnchorMailBoxPopDialog extends AbsDialogPopupWindow {
    private View emptyView;
    private CommonRefreshView refreshView;
    private LiveUserAnchorMailBoxAdapter adapter;
    String tag = "信箱";

    public LiveUserAnchorMailBoxPopDialog(Context context) {super(context);}

    // 供回调类访问私有字段
    static LiveUserAnchorMailBoxAdapter getAdapter4(LiveUserAnchorMailBoxPopDialog dialog) {
        return dialog.adapter;
    }

    static View getEmptyView(LiveUserAnchorMailBoxPopDialog dialog) {
        return dialog.emptyView;
    }

    static CommonRefreshView getRefreshView(LiveUserAnchorMailBoxPopDialog dialog) {
        return dialog.refreshView;
    }

    @Override
    public int bindLayoutId()
    {
        return R.layout.dialog_live_user_mailbox;
    }

    @Override
    public void buildDialog(XPopup.Builder builder) {
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        refreshView = (CommonRefreshView) findViewById(R.id.mailbox);
        emptyView = findViewById(R.id.ic_empty);
        refreshView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter is created here and reused. getAdapter below also creates it lazily, so the
        // refresh view always receives a non-null adapter.
        if (adapter == null) {
            adapter = new LiveUserAnchorMailBoxAdapter(getContext());
        }
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveUserMailBoxModel>() {
            @Override
            public RefreshAdapter<LiveUserMailBoxModel> getAdapter() {
                if (adapter == null) {
                    adapter = new LiveUserAnchorMailBoxAdapter(getContext());
                }
                return adapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback)
            {
                LiveHttpUtil.getContactMsg(p, callback);
            }

            @Override
            public List<LiveUserMailBoxModel> processData(String[] info) {
                // There are four cases. A null page shows the empty view. A non-empty page shows
                // the list and is parsed. An empty page with nothing loaded yet shows the empty
                // view. An empty page after earlier items, for example page 3 returning nothing
                // after 20 rows, keeps the list visible. In every case except parsing, an empty
                // list is returned.
                if (info != null) {
                    if (info.length > 0) {
                        emptyView.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                        // Arrays.toString joins the elements as "[a, b]". The entries {"id":1} and
                        // {"id":2} therefore become [{"id":1}, {"id":2}], a JSON array that
                        // fastjson parses into models.
                        String data = Arrays.toString(info);
                        return JSON.parseArray(data, LiveUserMailBoxModel.class);
                    } else {
                        if (adapter.getList().size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                            refreshView.setVisibility(View.GONE);
                            return new ArrayList<LiveUserMailBoxModel>();
                        }
                    }
                    return new ArrayList<LiveUserMailBoxModel>();
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.GONE);
                }
                return new ArrayList<LiveUserMailBoxModel>();
            }

            @Override
            public void onRefreshSuccess(List<LiveUserMailBoxModel> list, int listCount) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<LiveUserMailBoxModel> loadItemList, int loadItemCount) {
                // Only non-empty pages are appended, so an empty follow-up page leaves the adapter
                // unchanged.
                if (loadItemList.size() > 0) adapter.insertList(loadItemList);
            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        // initData starts the first load, so it has to run after setDataHelper has installed the
        // helper.
        refreshView.initData();

        // The click's bean and position go unused. The dialog only checks again whether the
        // adapter has become empty.
        adapter.setOnItemClickListener((bean, position) -> {
            updateEmptyView(bean, position);
        });
    }

    private void updateEmptyView(LiveUserMailBoxModel bean, int position) {
        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // 关掉弹窗时，若消息全部已读，则关闭红点
        boolean isAllRead = true;

        // If the list is empty, the loop never runs and isAllRead stays true, so the red dot is
        // hidden even when there are no messages. A single unread message is enough to keep it.
        for (LiveUserMailBoxModel bean : adapter.getList()) {
            if (bean.getIsRead() == 0) {
                isAllRead = false;
                break;
            }
        }

        if (isAllRead) {
            Bus.get().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.LIVE_HIDE_MSG_RED));
        }
    }

    /**
     * Both an error and an empty result show the empty view, and any other result replaces the
     * whole adapter list. Every method dereferences dialog, so the field must be assigned before a
     * result arrives.
     */
    static class MailBoxListCallback implements com.pelbelia.common.http.base.HttpCallback<List<LiveUserMailBoxModel>> {
        LiveUserAnchorMailBoxPopDialog dialog;
        void handleResult(List<LiveUserMailBoxModel> data) {
            if (data.isEmpty()) {
                LiveUserAnchorMailBoxPopDialog.getEmptyView(dialog).setVisibility(View.VISIBLE);
                LiveUserAnchorMailBoxPopDialog.getRefreshView(dialog).setVisibility(View.GONE);
            } else {
                LiveUserAnchorMailBoxPopDialog.getAdapter4(dialog).setList(data);
            }
        }

        @Override
        public void onError(String error) {
            Log.e(dialog.tag, "onError: "+error);
            // An error is handled exactly like a successful empty response.
            handleResult(new ArrayList<>());
        }

        @Override
        public void onSuccess(List<LiveUserMailBoxModel> liveUserAnchorPopModels) {
            Log.i(dialog.tag, "onSuccess: "+liveUserAnchorPopModels.size());
            for (LiveUserMailBoxModel model : liveUserAnchorPopModels) {
                Log.i(dialog.tag, "for data : "+ model);
            }
            handleResult(liveUserAnchorPopModels);
        }
    }
}

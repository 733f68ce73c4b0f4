/*
 * Lists a room's admins and lets the anchor remove one. loadData fetches the list and the total
 * and refills, in place, the admins list the adapter was built on, which keeps the adapter in
 * step. A removal asks for confirmation and then calls LiveHttpUtil.setAdmin. On success the row
 * is dropped at once, the list is fetched again for a fresh count, and LiveActivity sends the
 * change to the room.
 */
package com.pelbelia.live.views;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.adapter.LiveAdminListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's admins (Live.getAdminList); the anchor removes one with the row's delete button.
 */
public class LiveAdminListViewHolder extends AbsLivePageViewHolder {

    private String liveUid;
    /**
     * Shared with the adapter, so it must be changed in place, never replaced.
     */
    private final List<UserBean> admins = new ArrayList<>();
    private LiveAdminListAdapter adapter;
    private TextView countView;

    public LiveAdminListViewHolder(Context context, ViewGroup parentView, String liveUid) {
        super(context, parentView, liveUid);
    }

    @Override
    protected void processArguments(Object... args) {
        // args[0] is the liveUid the constructor passed on to the base class.
        liveUid = (String) args[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_admin_list;
    }

    @Override
    public void init() {
        super.init();
        countView = findViewById(R.id.count);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new LiveAdminListAdapter(mContext, admins);
        // The adapter reports the row's bean; the position is not used.
        adapter.setOnItemClickListener((bean, position) -> removeAdmin(bean));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        HttpClient.getInstance().get("Live.getAdminList", "getAdminList")
                .params("liveuid", liveUid)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // Failed calls and empty replies leave the shown list as it was.
                        if (code != 0 || info.length == 0) {
                            return;
                        }
                        JSONObject obj = JSON.parseObject(info[0]);
                        // The first info entry holds "list" and "total"; a missing list leaves
                        // admins empty.
                        List<UserBean> list = JSON.parseArray(obj.getString("list"), UserBean.class);
                        admins.clear();
                        if (list != null) {
                            admins.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                        // Shows the shown count over the server's total field, e.g. 3 rows and a
                        // total of 5 give "3/5".
                        countView.setText(admins.size() + "/" + obj.getString("total"));
                    }
                });
    }

    private void removeAdmin(final UserBean bean) {
        // The prompt is in traditional Chinese or English, chosen by WordUtil.isNewZh.
        String content = WordUtil.isNewZh() ? "取消 " + bean.getUserNiceName() + " 的管理員？" : "Remove " + bean.getUserNiceName() + " as admin?";
        DialogUitl.showSimpleDialog(mContext, content, new DialogUitl.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                dialog.dismiss();
                LiveHttpUtil.setAdmin(liveUid, bean.getId(), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0) {
                            // Dropping the row first shows the removal at once; loadData then
                            // brings the list and count in line with the server. mContext must be
                            // a LiveActivity for the message sent next.
                            adapter.removeItem(bean.getId());
                            loadData();
                            ((LiveActivity) mContext).sendSetAdminMessage(0, bean.getId(), bean.getUserNiceName());
                        } else {
                            ToastUtil.show(msg);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void release() {
        // Only the list request is cancelled here, by its tag.
        LiveHttpUtil.cancel("getAdminList");
        removeFromParent();
    }
}

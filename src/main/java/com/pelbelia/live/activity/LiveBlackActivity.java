/*
 * Shows the users blocked from one room and lets each one back in. main reads liveUid, loads the
 * list with one request tagged by its service name, and shows the no-data view when the list comes
 * back empty. A row click sends the cancel request; the row is removed only on success, while the
 * server's message is toasted either way. listService, cancelService and titleId decide the
 * endpoints, tags and title, and onDestroy cancels both tags.
 */
package com.pelbelia.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.adapter.LiveBlackAdapter;
import com.pelbelia.live.bean.LiveShutUpBean;

import java.util.Arrays;
import java.util.List;

/**
 * The users blocked from a room (Live.getBlackList); the delete button lets one back in
 * (Live.cancelBlack).
 */
public class LiveBlackActivity extends AbsActivity {

    /** The services (Live.<name>, tagged by name) and title; LiveShutUpActivity sets its own. */
    protected String listService = "getBlackList";
    protected String cancelService = "cancelBlack";
    protected int titleId = R.string.live_user_black_list;
    /**
     * The room's anchor uid from the "liveuid" extra, sent with both requests.
     */
    private String liveUid;
    private LiveBlackAdapter adapter;
    private View noData;

    /**
     * Always opens this class itself, not a subclass.
     */
    public static void forward(Context context, String liveUid) {
        Intent intent = new Intent(context, LiveBlackActivity.class);
        intent.putExtra("liveUid", liveUid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_black;
    }

    @Override
    protected void main() {
        setTitle(getString(titleId));
        liveUid = getIntent().getStringExtra("liveUid");
        noData = findViewById(R.id.no_data);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LiveBlackAdapter(this);
        // The whole bean goes to cancel, which needs its uid for both the request and the removal.
        adapter.setOnItemClickListener((bean, position) -> cancel(bean));
        recyclerView.setAdapter(adapter);
        HttpClient.getInstance().get("Live." + listService, listService)
                .params("liveuid", liveUid)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0) {
                            // info holds one JSON text per user; Arrays.toString joins them as
                            // "[a, b]", which parses as a JSON array. An empty info gives "[]", an
                            // empty list, and shows the no-data view.
                            List<LiveShutUpBean> list = JSON.parseArray(Arrays.toString(info), LiveShutUpBean.class);
                            adapter.setList(list);
                            // Runs only on code 0; on any other code the list and the no-data view
                            // stay as they are.
                            noData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }

    private void cancel(final LiveShutUpBean bean) {
        HttpClient.getInstance().get("Live." + cancelService, cancelService)
                .params("liveuid", liveUid)
                .params("touid", bean.getUid())
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0) {
                            // The row is found by uid rather than by position.
                            adapter.removeItem(bean.getUid());
                        }
                        // Shown on success and failure alike.
                        ToastUtil.show(msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels any requests still pending under both tags before the screen goes.
        HttpClient.getInstance().cancel(listService);
        HttpClient.getInstance().cancel(cancelService);
        super.onDestroy();
    }
}

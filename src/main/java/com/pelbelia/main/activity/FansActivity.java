/*
 * Lists the fans of the user whose uid arrives as the "uid" extra, in a paged CommonRefreshView.
 * The data helper fetches each page from User.getFansList and parses it into SearchUserBean rows.
 * A tap on a row opens that user's home page. FollowEvents from anywhere update the matching row's
 * follow state while the screen is open.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.event.FollowEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.live.bean.SearchUserBean;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.SearchAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;
import java.util.List;

/**
 * The fans of a user (extra uid), each with a follow button; a row opens that user's page.
 */
@Route(path = "/main/FansActivity")
public class FansActivity extends AbsActivity implements OnItemClickListener<SearchUserBean> {

    private SearchAdapter adapter;

    /**
     * Callers must pass the uid, which main reads back as the "uid" extra.
     */
    public static void forward(Context context, String uid) {
        context.startActivity(new Intent(context, FansActivity.class).putExtra("uid", uid));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans;
    }

    @Override
    protected void main() {
        setTitle(getString(R.string.fans));
        // Kept final so that each page load sends the same touid.
        final String uid = getIntent().getStringExtra("uid");
        CommonRefreshView refreshView = findViewById(R.id.refreshView);
        refreshView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<SearchUserBean>() {
            @Override
            public RefreshAdapter<SearchUserBean> getAdapter() {
                // The adapter is built on the first call and reused after that, so the click
                // listener is set once.
                if (adapter == null) {
                    adapter = new SearchAdapter(mContext, 0);
                    adapter.setOnItemClickListener(FansActivity.this);
                }
                return adapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // The request tag "getFansList" is the one onDestroy cancels, and p is the page
                // number the refresh view asks for.
                HttpClient.getInstance().get("User.getFansList", "getFansList")
                        .params("touid", uid)
                        .params("p", p)
                        .execute(callback);
            }

            @Override
            public List<SearchUserBean> processData(String[] info) {
                // Arrays.toString joins the elements as "[a, b]". Two JSON-object strings
                // therefore become one JSON array, and an empty info becomes "[]", which parses to
                // an empty list.
                return JSON.parseArray(Arrays.toString(info), SearchUserBean.class);
            }

            @Override
            public void onRefreshSuccess(List<SearchUserBean> list, int listCount) {
            }

            @Override
            public void onRefreshFailure() {
            }

            @Override
            public void onLoadMoreSuccess(List<SearchUserBean> loadItemList, int loadItemCount) {
            }

            @Override
            public void onLoadMoreFailure() {
            }
        });
        // Registers before initData, so follow changes made after the first load still reach the
        // adapter.
        Bus.getOn(this);
        refreshView.initData();
    }

    @Override
    public void onItemClick(SearchUserBean bean, int position) {
        RouteUtil.forwardUserHome(mContext, bean.getId(), 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent e) {
        if (adapter != null) {
            // The FollowEvent's target uid and attention value go to the adapter's updateItem.
            // Before the adapter exists, the event is ignored.
            adapter.updateItem(e.getToUid(), e.getIsAttention());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters, then cancels any fans-list request still running.
        Bus.getOff(this);
        HttpClient.getInstance().cancel("getFansList");
        super.onDestroy();
    }
}

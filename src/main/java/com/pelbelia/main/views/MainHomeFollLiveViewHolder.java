/*
 * Shows the anchors the user follows in a two-column refreshable grid, paged through
 * MainHttpUtil.getHomeFollow. CommonRefreshView calls the DataHelper for the adapter, the page
 * requests and their results. Loaded lists are passed to SWAuManager for channel preloading. The
 * holder also subscribes to EventBus string events that trigger a refresh. A tap opens the live
 * room, a week web page or the user's home, chosen by the item's flags.
 */
package com.pelbelia.main.views;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.AnchorRecommendModel;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.custom.ItemDecoration;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.WeekWebViewActivity;
import com.pelbelia.main.adapter.MainHomeRemFollLiveAdapter;
import com.pelbelia.main.http.MainHttpUtil;

import com.alibaba.fastjson.JSON;

import io.agora.beautyapi.faceunity.agora.SWAuManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注
 */
public class MainHomeFollLiveViewHolder extends AbsMainHomeChildViewHolder implements OnItemClickListener<LiveBean> {

    /**
     * Static, so it is shared by every instance. It is set to 1 whenever a page request starts and
     * is never reset here.
     */
    public static int refreshed = 0;
    private CommonRefreshView refreshView;
    private MainHomeRemFollLiveAdapter followAdapter;


    public MainHomeFollLiveViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_home_live_recom;
    }

    @Override
    public void init() {
        refreshView = findViewById(R.id.refreshView);
        refreshView.setEmptyLayoutId(R.layout.view_no_data_foll_live);
        EventBus.getDefault().register(this);

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        refreshView.setLayoutManager(layoutManager);
        // The decoration only adds a 5-unit gap between items and draws nothing, since its colour
        // 0x00000000 is fully transparent and drawing is off.
        ItemDecoration itemDecoration = new ItemDecoration(mContext, 0x00000000, 5, 0);
        itemDecoration.setOnlySetItemOffsetsButNoDraw(true);
        refreshView.setItemDecoration(itemDecoration);
        refreshView.setRecyclerViewAdapter(followAdapter);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveBean>() {
            @Override
            public RefreshAdapter<LiveBean> getAdapter() {
                // The adapter is created lazily on the first getAdapter call and reused after
                // that. It takes MainActivity.screenWidth as it stands at that moment.
                if (followAdapter == null) {
                    followAdapter = new MainHomeRemFollLiveAdapter(mContext, MainActivity.screenWidth);
                    followAdapter.setOnItemClickListener(MainHomeFollLiveViewHolder.this);
                }
                return followAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                Log.i("t2", "aaa" + p);
                MainHomeFollLiveViewHolder.refreshed=1;
                MainHttpUtil.getHomeFollow(p, callback);
            }

            @Override
            public List<LiveBean> processData(String[] info) {
                // Arrays.toString joins the info strings as "[a, b]". When each entry is a JSON
                // object, this forms a JSON array. For example, {"{\"uid\":1}", "{\"uid\":2}"}
                // becomes "[{\"uid\":1}, {\"uid\":2}]", which parses to two LiveBeans.
                return JSON.parseArray(Arrays.toString(info), LiveBean.class);
            }

            @Override
            public void onRefreshSuccess(List<LiveBean> list, int listCount) {
                SWAuManager.get().preloadChannel(list);
                // Posting AnchorRecommendModel after each successful refresh lets subscribers
                // react to fresh follow data.
                EventBus.getDefault().post(new AnchorRecommendModel());
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<LiveBean> loadItemList, int loadItemCount) {
                // Items whose getUserNiceName() is null are dropped before preloading and
                // insertion. For example, a page of 10 with 2 such items adds 8.
                List<LiveBean> namedItems = new ArrayList<>();
                for (int i = 0; i < loadItemList.size(); i++) {
                    if (loadItemList.get(i).getUserNiceName() != null) {
                        namedItems.add(loadItemList.get(i));
                    }
                }
                SWAuManager.get().preloadChannel(namedItems);
                followAdapter.insertList(namedItems);
            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        refreshView.initData();
    }

    @Override
    public void loadData() {
        // Before init has run, followAdapter is null and nothing is preloaded. After that, the
        // adapter's current list is preloaded again.
        if (followAdapter != null) {
            SWAuManager.get().preloadChannel(followAdapter.getList());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.eSw("onResume");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdata(String event) {
        // "Updata" shows the refresh bar and calls o1(0) on the list. "blacklist" only shows the
        // refresh bar. Any other string is ignored.
        if ("Updata".equals(event)) {
            if (refreshView != null) {
                refreshView.showRefreshBar();
                refreshView.recyclerView.scrollToPosition(0);
            }

        } else if ("blacklist".equals(event)) {
            if (refreshView != null) {
                refreshView.showRefreshBar();
            }
        }
    }

    @Override
    public void release() {
        // Cancels the pending request by its "Home.getFollow" tag. onDestroy calls this after
        // super.onDestroy().
        MainHttpUtil.cancel("Home.getFollow");
    }


    @Override
    public void onItemClick(LiveBean bean, int position) {
        // Items with islive "1" open the live room. Otherwise, an is_week of "1" opens baseUrl +
        // url + "?a=1" in WeekWebViewActivity. Everything else opens the user's home page.
        if ("1".equals(bean.getIslive())) {
            watchLive(bean, "liveHome", position);
        } else {
            if(bean.getIs_week()!=null&&bean.getIs_week().equals("1")){
                String url= CommonAppConfig.baseUrl+bean.getUrl()+"?a=1";
                WeekWebViewActivity.forward(mContext,url,true);
                return;
            }
            RouteUtil.forwardUserHome(mContext, bean.getUid(), 0);
        }
    }


}

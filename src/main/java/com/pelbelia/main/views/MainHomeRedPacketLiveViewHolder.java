/*
 * Shows a two-column, pull-to-refresh grid of live rooms for the red-packet home tab and routes
 * taps on them. init wires a CommonRefreshView whose DataHelper fetches pages through
 * MainHttpUtil.getRedPacket, parses them into LiveBean items and posts an AnchorRecommendModel
 * event after each successful refresh. String events received on the main thread through EventBus
 * trigger a visible refresh of the grid.
 */
package com.pelbelia.main.views;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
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
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.WeekWebViewActivity;
import com.pelbelia.main.adapter.MainHomeRemFollLiveAdapter;
import com.pelbelia.main.http.MainHttpUtil;

import com.alibaba.fastjson.JSON;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页 红包直播列表 Viewholder
 */
public class MainHomeRedPacketLiveViewHolder extends AbsMainHomeChildViewHolder implements OnItemClickListener<LiveBean> {

    private CommonRefreshView refreshView;
    private MainHomeRemFollLiveAdapter adapter;

    public MainHomeRedPacketLiveViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_home_live_recom;
    }

    @Override
    public void init() {
        refreshView = (CommonRefreshView) findViewById(R.id.refreshView);
        refreshView.setEmptyLayoutId(R.layout.view_no_data_live);
        EventBus.getDefault().register(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        refreshView.setLayoutManager(gridLayoutManager);
        ItemDecoration itemDecoration = new ItemDecoration(mContext, 0, 5, 0);
        // The decoration only adds offsets between items as spacing and draws nothing.
        itemDecoration.setOnlySetItemOffsetsButNoDraw(true);
        refreshView.setItemDecoration(itemDecoration);
        refreshView.setRecyclerViewAdapter(adapter);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveBean>() {
            @Override
            public RefreshAdapter<LiveBean> getAdapter() {
                // Built lazily on first request and then reused; this holder is the click
                // listener, so taps reach onItemClick below.
                if (adapter == null) {
                    adapter = new MainHomeRemFollLiveAdapter(mContext, MainActivity.screenWidth);
                    adapter.setOnItemClickListener(MainHomeRedPacketLiveViewHolder.this);
                }
                return adapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // Recorded before the request so that processData, which runs on the response,
                // knows which page it is parsing.
                page = p;
                MainHttpUtil.getRedPacket(p, callback);
            }

            @Override
            public List<LiveBean> processData(String[] info) {
                if (page == 1) {
                    // Arrays.toString joins the elements as "[a, b]", so two JSON object strings
                    // become one JSON array text that parseArray turns into a list.
                    return JSON.parseArray(Arrays.toString(info), LiveBean.class);
                }
                // Only the first page is parsed; any later page yields null instead of a list.
                return null;
            }

            @Override
            public void onRefreshSuccess(List<LiveBean> list, int listCount) {
                // Posted with an empty model after every successful refresh.
                EventBus.getDefault().post(new AnchorRecommendModel());
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<LiveBean> loadItemList, int loadItemCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        refreshView.initData();
    }

    /**
     * 页面被销毁时调用
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    /**
     * 切换到前台时执行
     */
    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Static, so all instances and their DataHelpers share one value, the last page passed to
     * loadData.
     */
    public static int page;

    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    public void onUpdata(String msg) {
        // Only "Updata" and "blacklist" act, and any other string is ignored; "Updata" also calls
        // o1(0) on liveRoomLayout after showing the refresh bar.
        if ("Updata".equals(msg)) {
            if (refreshView != null) {
                refreshView.showRefreshBar();
                refreshView.liveRoomLayout.scrollToPosition(0);
            }
        } else if ("blacklist".equals(msg)) {
            if (refreshView != null) {
                refreshView.showRefreshBar();
            }
        }
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {

    }

    /**
     * 页面被销毁时执行
     */
    @Override
    public void release() {
        MainHttpUtil.cancel("getRandom");
    }

    @Override
    public void onItemClick(LiveBean bean, int position) {
        // A live room ("1") opens with a "redPacket" = "true" entry added to its params, creating
        // the map if the bean has none; otherwise a bean with is_week "1" opens a web page and any
        // other opens the user's home page.
        if ("1".equals(bean.getIslive())) {
            Map<String, String> params = bean.getParams();
            if (params == null) {
                params = new HashMap<>();
            }
            params.put("redPacket", "true");
            bean.setParams(params);
            watchLive(bean, "liveHome", position);
        } else {
            if (bean.getIs_week() != null && bean.getIs_week().equals("1")) {
                // For example, a url of "/x" becomes HOST + "/x?a=1".
                String url = CommonAppConfig.HOST + bean.getUrl() + "?a=1";
                WeekWebViewActivity.forward(mContext, url, true);
            } else {
                RouteUtil.forwardUserHome(mContext, bean.getUid(), 0);
            }
        }
    }
}

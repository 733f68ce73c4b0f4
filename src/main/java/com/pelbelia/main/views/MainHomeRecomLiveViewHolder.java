/*
 * Shows the recommended live list as a two-column grid inside a CommonRefreshView. The DataHelper
 * creates the adapter lazily and loads pages through MainHttpUtil.getRandom. A successful refresh
 * hands the list to SWAuManager for channel preloading and posts an AnchorRecommendModel on the
 * EventBus. The holder registers itself on the EventBus to react to the "Updata" and "blacklist"
 * strings by showing the refresh bar. It is also the click listener, sending taps to a live room,
 * a week web page or a user home.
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

import io.agora.beautyapi.faceunity.agora.SWAuManager;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐
 */

public class MainHomeRecomLiveViewHolder extends AbsMainHomeChildViewHolder implements OnItemClickListener<LiveBean> {
    /**
     * Static, so every instance shares the last requested page number; processData reads it to
     * decide whether to parse.
     */
    public static int currentPage;
    private CommonRefreshView refreshView;
    private MainHomeRemFollLiveAdapter liveAdapter;

    public MainHomeRecomLiveViewHolder(Context context, ViewGroup parentView) {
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
        // The grid has two columns and scrolls vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
        refreshView.setLayoutManager(gridLayoutManager);
        // The transparent decoration with a spacing value of 5 only sets item offsets and draws
        // nothing.
        ItemDecoration itemDecoration = new ItemDecoration(context, 0x00000000, 5, 0);
        itemDecoration.setOnlySetItemOffsetsButNoDraw(true);
        refreshView.setItemDecoration(itemDecoration);
        // liveAdapter is still null on the first init; the adapter is supplied through getAdapter
        // below, which creates it on first use and sets this holder as its click listener.
        refreshView.setRecyclerViewAdapter(liveAdapter);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveBean>() {
            @Override
            public RefreshAdapter<LiveBean> getAdapter() {
                if (liveAdapter == null) {
                    liveAdapter = new MainHomeRemFollLiveAdapter(context, MainActivity.screenWidth);
                    liveAdapter.setOnItemClickListener(MainHomeRecomLiveViewHolder.this);
                }
                return liveAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // The page number is saved before the request so processData can tell whether this
                // is the first page.
                currentPage = p;
                MainHttpUtil.getRandom(p, callback);
            }

            @Override
            public List<LiveBean> processData(String[] info) {
                // Only page 1 is parsed. Arrays.toString joins the info strings into a JSON array,
                // so two object strings become "[{...}, {...}]". Later pages return null.
                if (currentPage == 1) {
                    return JSON.parseArray(Arrays.toString(info), LiveBean.class);
                }
                return null;
            }

            @Override
            public void onRefreshSuccess(List<LiveBean> list, int listCount) {
                SWAuManager.get().preloadChannel(list);
                EventBus.getDefault().post(new AnchorRecommendModel());
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<LiveBean> list, int loadItemCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }

        });
        // Starts the first load through the DataHelper above.
        refreshView.initData();
    }

    @Override
    public void loadData() {
        // Preloads the channels of the cards already in the adapter again; nothing happens before
        // the adapter exists.
        if (liveAdapter != null){
            SWAuManager.get().preloadChannel(liveAdapter.getList());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // release cancels the pending request tagged "getRandom".
        release();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs on the main thread. "Updata" shows the refresh bar and calls o1(0) on the recycler.
     * "blacklist" only shows the refresh bar. Any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdata(String loginInfoModel) {
        if ("Updata".equals(loginInfoModel)) {
            if (refreshView!=null) {
                refreshView.showRefreshBar();
                refreshView.recyclerView.scrollToPosition(0);
            }
        }else if("blacklist".equals(loginInfoModel)){
            if (refreshView!=null) {
                refreshView.showRefreshBar();
            }
        }
    }

    @Override
    public void release() {
        MainHttpUtil.cancel("getRandom");
    }

    @Override
    public void onItemClick(LiveBean bean, int position) {
        // A live room ("1") opens the player with the source "liveHome". Otherwise, a week item
        // opens HOST plus its url, with an "a=1" query, in WeekWebViewActivity. Every other card
        // opens the user's home page.
        if ("1".equals(bean.getIslive())) {
            watchLive(bean, "liveHome", position);
        } else if (bean.getIs_week() != null && bean.getIs_week().equals("1")) {
            String url = CommonAppConfig.HOST + bean.getUrl()+"?a=1";
            WeekWebViewActivity.forward(context, url, true);
        } else {
            RouteUtil.forwardUserHome(context, bean.getUid(), 0);
        }
    }
}

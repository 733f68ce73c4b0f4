/*
 * Shows nearby live streams in a two-column grid that can be refreshed, and opens a stream when a
 * cell is tapped. init wires a CommonRefreshView to a data helper that supplies the adapter,
 * requests a page through MainHttpUtil.getNear and parses the returned string array into LiveBean
 * items. loadData only starts the refresh view's first load once init has created it. onDestroy
 * runs release, which cancels by the "getNear" tag.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.custom.ItemDecoration;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.MainNearNearAdapter;
import com.pelbelia.main.http.MainHttpUtil;

import com.alibaba.fastjson.JSON;

import java.util.Arrays;
import java.util.List;

public class MainNearNearViewHolder extends AbsMainHomeChildViewHolder implements OnItemClickListener<LiveBean> {

    private CommonRefreshView refreshView;
    private MainNearNearAdapter adapter;

    public MainNearNearViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_home_near;
    }

    @Override
    public void init() {
        refreshView = (CommonRefreshView) findViewById(R.id.refreshView);
        // Two columns, laid out vertically and not reversed.
        refreshView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        ItemDecoration decoration = new ItemDecoration(mContext, 0, 5, 0);
        // The decoration only spaces the cells; drawing is switched off, so no divider is painted.
        decoration.setOnlySetItemOffsetsButNoDraw(true);
        refreshView.setItemDecoration(decoration);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveBean>() {
            @Override
            public RefreshAdapter<LiveBean> getAdapter() {
                // The adapter is built once and cached in the field, so every later call returns
                // the same instance. Registering this holder as its click listener routes taps to
                // onItemClick.
                if (adapter == null) {
                    adapter = new MainNearNearAdapter(mContext);
                    adapter.setOnItemClickListener(MainNearNearViewHolder.this);
                }
                return adapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                MainHttpUtil.getNear(p, callback);
            }

            @Override
            public List<LiveBean> processData(String[] info) {
                // Arrays.toString wraps the elements as "[a, b]", so JSON object strings become
                // one JSON array text. For example, {"{..}", "{..}"} becomes "[{..}, {..}]" before
                // it is parsed into LiveBean objects.
                return JSON.parseArray(Arrays.toString(info), LiveBean.class);
            }

            // The refresh and load-more outcomes trigger no further work in this holder.
            @Override
            public void onRefreshSuccess(List<LiveBean> list, int listCount) {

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
    }

    @Override
    public void loadData() {
        // The guard is needed because loadData can run before init has assigned refreshView; in
        // that case nothing loads.
        if (refreshView != null) {
            refreshView.initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    @Override
    public void release() {
        MainHttpUtil.cancel("getNear");
    }

    @Override
    public void onItemClick(LiveBean bean, int position) {
        // The bean and its position go to watchLive together with the source tag "liveNear".
        watchLive(bean, "liveNear", position);
    }

}

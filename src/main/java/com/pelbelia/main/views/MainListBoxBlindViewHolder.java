/*
 * Lists entries for the blind-box leaderboard on top of the shared list view holder, whose
 * refreshView, adapter, timeRange, dataList and loadDataListener it uses. The constructor sets
 * type to 2, which the adapter receives through setRankOne. A hide list, replaceable through
 * setHide, is handed to the adapter whenever it is built, fetched or refilled.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.view.ViewGroup;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.main.adapter.MainListAdapter;
import com.pelbelia.main.bean.ListBean;
import com.pelbelia.main.http.MainHttpUtil;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 盲盒榜单
 */
public class MainListBoxBlindViewHolder extends AbsMainListChildViewHolder {

    private List hide = new ArrayList();

    public MainListBoxBlindViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
        // Set in the constructor, so getAdapter reads 2 when it later creates the adapter.
        type = 2;
    }


    @Override
    public void init() {
        super.init();
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<ListBean>() {
            @Override
            public RefreshAdapter<ListBean> getAdapter() {
                if (adapter == null) {
                    adapter = new MainListAdapter(mContext, 0);
                    adapter.setRankOne(type);
                    adapter.setOnItemClickListener(MainListBoxBlindViewHolder.this);

                }
                adapter.setHide(hide);
                return adapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // With an empty timeRange no request is made and the callback is never invoked.
                if (!timeRange.isEmpty()) {
                    MainHttpUtil.blindBoxList(timeRange, p, callback);
                }
            }

            @Override
            public List<ListBean> processData(String[] info) {
                dataList = JSON.parseArray(Arrays.toString(info), ListBean.class);
                // Only the first page is reported, passing the parsed list and the current hide
                // list to the listener.
                if (refreshView.getPageCount() == 1) {
                    if (loadDataListener != null) {
                        loadDataListener.onData(dataList, hide);
                    }
                }
                adapter.setHide(hide);
                return dataList;
            }

            @Override
            public void onRefreshSuccess(List<ListBean> list, int listCount) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<ListBean> loadItemList, int loadItemCount) {

            }

            @Override
            public void onLoadMoreFailure() {
            }
        });
    }

    /**
     * Replaces the list rather than copying it; an existing adapter is updated at once, otherwise
     * getAdapter applies it later.
     */
    public void setHide(List<String> hide) {
        this.hide = hide;
        if (adapter != null) {
            adapter.setHide(hide);
        }
    }
}

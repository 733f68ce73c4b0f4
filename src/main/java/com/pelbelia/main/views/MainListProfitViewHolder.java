/*
 * Shows the anchors' profit ranking in a refreshable list; a subclass can override loadList to
 * rank something else through the same list. The DataHelper creates the MainListAdapter once,
 * applies the hide list to it on each adapter fetch and each parsed page, and reports the first
 * page to loadDataListener. type, timeRange, adapter, dataList, refreshView and loadDataListener
 * are inherited.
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
 * Profit ranking of anchors, by day or week.
 */
public class MainListProfitViewHolder extends AbsMainListChildViewHolder {

    /**
     * Entries to show as anonymous; starts empty, so the adapter gets an empty list until
     * something replaces it.
     */
    protected List hide = new ArrayList();

    public MainListProfitViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
        // type 0 marks this as the profit ranking; it is passed to setRankOne when the adapter is
        // built.
        type = 0;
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
                    adapter.setOnItemClickListener(MainListProfitViewHolder.this);

                }
                // Applied on every fetch, outside the null check, so a hide list replaced after
                // the adapter exists still reaches it.
                adapter.setHide(hide);
                return adapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // With an empty timeRange no request is made and the callback is never invoked.
                if (!timeRange.isEmpty()) {
                    loadList(p, callback);
                }
            }

            @Override
            public List<ListBean> processData(String[] info) {
                // Arrays.toString joins the info strings as "[a, b]", which parses as a JSON array
                // when each string is one JSON object; the result also replaces dataList.
                dataList = JSON.parseArray(Arrays.toString(info), ListBean.class);
                // Only the first page is reported, passing the parsed list and the current hide
                // list to the listener.
                if (refreshView.getPageCount() == 1) {
                    if (loadDataListener != null) {
                        loadDataListener.onData(dataList, hide);
                    }
                }
                // Re-applied after each page so the newly parsed rows use the current hide list.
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

    /** One page of this ranking for timeRange. */
    protected void loadList(int p, HttpCallback callback) {
        // timeRange is passed unchanged; the DataHelper calls this only when timeRange is
        // non-empty.
        MainHttpUtil.profitList(timeRange, p, callback);
    }
}

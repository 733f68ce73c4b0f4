/*
 * Shows one page of backpack gifts as a four-column grid. newInstance packs the page's gifts as a
 * string, together with the pager height, stream and live-room uid. initVariables rebuilds the
 * gift list from those arguments, and initViews hands everything to a LiveParcelItemAdapter. Two
 * main-thread event handlers forward gift-selection and post-send refresh events to that adapter.
 */
package com.pelbelia.live.views;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.LiveGiftBean;
import com.pelbelia.common.fragment.BaseFragment;
import com.pelbelia.live.R;
import com.pelbelia.live.adapter.LiveParcelItemAdapter;
import com.pelbelia.live.event.LiveGiftItemEvent;
import com.pelbelia.live.event.LiveParcelItemRefreshEvent;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class LiveParcelItemFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private LiveParcelItemAdapter adapter;
    private String stream, liveUid;
    //每页礼物
    private List gifts = new ArrayList();
    //礼物视图高度
    private int giftHeight = 0;

    /**
     * These argument keys must match the ones initVariables reads; contextLayoutGiftHeight is the
     * pager height measured by LiveParcelFragment.
     */
    public static LiveParcelItemFragment newInstance(String gifts, int contextLayoutGiftHeight, String stream, String liveUid) {
        Bundle args = new Bundle();
        LiveParcelItemFragment fragment = new LiveParcelItemFragment();
        args.putString("giftJson", gifts);
        args.putInt("contextLayoutGiftHeight", contextLayoutGiftHeight);
        args.putString("mStream", stream);
        args.putString("mLiveUid", liveUid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_live_gift_item, container, false);
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        String mGifts = savedInstanceState.getString("giftJson");
        gifts = JSON.parseArray(mGifts, LiveGiftBean.class);
        // getInt returns 0 when the key is absent, so the adapter then receives a height of 0.
        giftHeight = savedInstanceState.getInt("contextLayoutGiftHeight");
        stream = savedInstanceState.getString("mStream");
        liveUid = savedInstanceState.getString("mLiveUid");
        Log.e("giftJson", gifts.toString());
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View itemview) {
        recyclerView = (RecyclerView) itemview.findViewById(R.id.frame_gift_list);
        recyclerView.setHasFixedSize(true);
        // Four columns with eight gifts per page from LiveParcelFragment gives at most two rows
        // per page.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        // The adapter is created after initVariables has run, so it receives the rebuilt page
        // list, the height and both ids.
        adapter = new LiveParcelItemAdapter(giftHeight, gifts, stream, liveUid);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 普通礼物点击事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveGiftItemEvent(LiveGiftItemEvent e) {
        // Relies on initViews having run, so that adapter is set before any selection event is
        // handled.
        adapter.giftSelect(e.getLiveGiftModel());
    }

    /**
     * 背包礼物重新请求接口
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveParcelItemRefreshEvent(LiveParcelItemRefreshEvent e){
        // The whole event is passed through, so the adapter can update its list after a gift is
        // sent.
        adapter.refreshWrapListAfterSend(e);
    }

    @Override
    protected void loadData() {

    }

}

/*
 * Shows one page of gifts, passed in as JSON, as a four-column grid backed by FrameGiftAdapter.
 * Arguments are parsed in initVariables before initViews builds the adapter from them. After
 * setup, the gift whose id matches wishGiftId is pre-selected, and main-thread events ask the
 * adapter to refresh after a gift is sent.
 */
package com.pelbelia.live.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.LiveGiftBean;
import com.pelbelia.common.fragment.BaseFragment;
import com.pelbelia.live.R;
import com.pelbelia.live.adapter.FrameGiftAdapter;
import com.pelbelia.live.event.LiveGiftItemEvent;
import com.pelbelia.live.event.LiveGiftItemRefreshEvent;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveGiftItemFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private List<LiveGiftBean> gifts = new ArrayList<>();
    private FrameGiftAdapter adapter;
    private int height = 0;
    private String stream;
    private String wishGiftId;
    private String liveUid;

    //选中指定礼物
    private void selectWishGift() {

        // Returns early without a wish id or on an empty page; otherwise every gift whose int id
        // equals wishGiftId parsed as an int is passed to the adapter's giftSelect.
        if (TextUtils.isEmpty(wishGiftId) || gifts.isEmpty()) {
            return;
        }
        for (int i = 0; i < gifts.size(); i++) {
            if (gifts.get(i).getId() == Integer.parseInt(wishGiftId)) {
                adapter.giftSelect(gifts.get(i));
            }
        }
    }


    /**
     * The height is the parent pager's measured height and is passed on unchanged to the adapter.
     */
    public static LiveGiftItemFragment newInstance(String gift, int height, String stream, String liveUid, String wishGiftId) {
        LiveGiftItemFragment fragment = new LiveGiftItemFragment();

        Bundle args = new Bundle();
        args.putString("giftJson", gift);
        args.putInt("contextLayoutGiftHeight", height);
        args.putString("mStream", stream);
        args.putString("mLiveUid", liveUid);
        args.putString("wishGiftId", wishGiftId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_live_gift_item, container, false);
    }

    @Override
    protected void initVariables(Bundle bundle) {
        gifts = JSON.parseArray(bundle.getString("giftJson"), LiveGiftBean.class);
        height = bundle.getInt("contextLayoutGiftHeight");
        stream = bundle.getString("mStream");

        liveUid = bundle.getString("mLiveUid");
        wishGiftId = bundle.getString("wishGiftId");

        Log.e("giftJson", gifts.toString());
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View rootView) {
        recyclerView = rootView.findViewById(R.id.frame_gift_list);
        recyclerView.setHasFixedSize(true);
        // Four columns, so a full page of eight gifts fills two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4,
                GridLayoutManager.VERTICAL,
                false);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter receives the same gift list this fragment parsed, plus the stream, host uid
        // and wish id.
        adapter = new FrameGiftAdapter(height, gifts, stream, liveUid, wishGiftId);
        recyclerView.setAdapter(adapter);
        // Posted so selection happens on a later main-thread pass, after this view setup has
        // finished and the adapter is attached.
        recyclerView.post(() -> selectWishGift());
    }

    @Override
    protected void loadData() {

    }

    /**
     * Runs on the main thread, so the adapter can update its views directly; it relies on
     * initViews having created the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveGiftItemRefreshEvent(LiveGiftItemRefreshEvent liveGiftItemRefreshEvent) {
        // Hands the event's gift model to the adapter so the grid can refresh after a send.
        adapter.refreshWrapListAfterSend(liveGiftItemRefreshEvent.getLiveGiftModel());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveGiftItemEvent(LiveGiftItemEvent event) {

    }
}

/*
 * Shows the current month's gift-naming entries in a three-column grid, or a no-data view when
 * there are none. The stream and liveUid arguments travel through the bundle under the same keys
 * as in the champion fragment. initViews must have built the list, the empty view and the adapter
 * before the loadData callback arrives, because onSuccess touches all three. A failure only shows
 * a toast with the error text from the callback.
 */
package com.pelbelia.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.adapter.MonthGiftNamingAdapter;
import com.pelbelia.common.bean.GiftWallModel;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.ToastUtil;

import java.util.List;

/**
 * 本月礼物命名
 */
public class CurrentMonthGiftNamingFragment extends BaseFragment {

    private String stream, liveUid;
    private View noDataView;
    private RecyclerView giftList;
    private MonthGiftNamingAdapter adapter;

    public static CurrentMonthGiftNamingFragment newInstance(String stream, String liveUid) {
        CurrentMonthGiftNamingFragment currentMonthGiftNamingFragment = new CurrentMonthGiftNamingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mStream", stream);
        bundle.putString("mLiveUid", liveUid);
        currentMonthGiftNamingFragment.setArguments(bundle);
        return currentMonthGiftNamingFragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_current_month_gift_naming, container, false);
    }

    @Override
    protected void initVariables(Bundle bundle) {
        // The keys match the ones written in newInstance; if an argument was never set, the field
        // stays null.
        stream = bundle.getString("mStream");
        liveUid = bundle.getString("mLiveUid");
    }

    @Override
    protected void initViews(Bundle bundle, View view) {
        giftList = view.findViewById(R.id.gift_list);
        noDataView = view.findViewById(R.id.no_data);
        adapter = new MonthGiftNamingAdapter();
        // The grid has three columns, scrolls vertically and is not reversed, so seven entries
        // fill rows of 3, 3 and 1.
        giftList.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        giftList.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // The request carries no stream or liveUid, so every instance asks for the same list.
        LiveNetManager.get(getContext()).currentMonthGiftNaming(new HttpCallback<List<GiftWallModel>>() {
            @Override
            public void onError(String error) {
                ToastUtil.show(error);
            }

            @Override
            public void onSuccess(List<GiftWallModel> list) {
                // Visibility is set in both branches, so whichever view an earlier load showed is
                // switched off.
                if (list.size() > 0) {
                    giftList.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);
                    // Entries reach the adapter only when the list is non-empty; an empty result
                    // leaves the adapter's contents untouched.
                    adapter.addAllData(list);
                } else {
                    giftList.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}

/*
 * Shows the entries returned by lastMonthGiftNaming in a three-column grid, or a no-data view when
 * the list is empty. newInstance writes the stream and the live uid into an arguments Bundle, and
 * initVariables reads them back under the same keys. initViews builds the grid and the adapter.
 * loadData then requests the list, which takes no ids, and fills the adapter on success.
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

public class LastMonthGiftNamingFragment extends BaseFragment {

    private String stream;
    private String liveUid;
    private RecyclerView recyclerView;
    private MonthGiftNamingAdapter monthGiftAdapter;
    private View noDataView;

    public LastMonthGiftNamingFragment() {
    }

    public static LastMonthGiftNamingFragment newInstance(String stream, String liveUid) {
        LastMonthGiftNamingFragment fragment = new LastMonthGiftNamingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mStream", stream);
        bundle.putString("mLiveUid", liveUid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_last_month_gift_naming, container, false);
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        // The keys must match those written in newInstance; a null Bundle makes these calls throw.
        stream = savedInstanceState.getString("mStream");
        liveUid = savedInstanceState.getString("mLiveUid");
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View rootView) {
        recyclerView = rootView.findViewById(R.id.gift_list);
        noDataView = rootView.findViewById(R.id.no_data);
        monthGiftAdapter = new MonthGiftNamingAdapter();

        // Three columns, scrolling vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3,RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(monthGiftAdapter);
    }

    @Override
    protected void loadData() {
        LiveNetManager.get(getContext())
                .lastMonthGiftNaming(new HttpCallback<List<GiftWallModel>>() {
                    @Override
                    public void onSuccess(List<GiftWallModel> giftList) {
                        // Only a non-empty list reaches the adapter; with 0 items the no-data view
                        // replaces the grid.
                        if (giftList.size()>0){
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataView.setVisibility(View.GONE);
                            monthGiftAdapter.addAllData(giftList);
                        }else{
                            recyclerView.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // A failure leaves view visibility as laid out and only shows the error
                        // message in a toast.
                        ToastUtil.show(message);
                    }
                });

    }
}

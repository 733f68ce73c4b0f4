/*
 * Shows the gift list returned by giftWithoutWall for a live user and a target user in a
 * three-column grid, or a no-data layout when that list is empty. newInstance stores the three ids
 * in an arguments Bundle under the keys that initVariables reads back. initViews builds the grid
 * and the adapter, and loadData issues the request and fills the adapter on success.
 */
package com.pelbelia.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.adapter.GiftWithoutWallAdapter;
import com.pelbelia.common.bean.GiftAlreadyWallModel;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;

public class GiftWithoutWallFragment extends BaseFragment {

    private RecyclerView giftRecyclerView;
    private String stream;
    private String liveUid;
    private String toUid;

    private GiftWithoutWallAdapter giftAdapter;
    private LinearLayout noDataLayout;

    public GiftWithoutWallFragment() {
    }

    /**
     * These keys must match the ones read in initVariables; the empty public constructor lets the
     * system recreate the fragment from these arguments.
     */
    public static GiftWithoutWallFragment newInstance(String stream, String liveUid, String toUid) {
        GiftWithoutWallFragment fragment = new GiftWithoutWallFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mStream", stream);
        bundle.putString("mLiveUid", liveUid);
        bundle.putString("toUid", toUid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_gift_without_wall, container, false);
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        // Reads the Bundle passed in as savedInstanceState; a null Bundle makes these calls throw.
        stream = savedInstanceState.getString("mStream");
        liveUid = savedInstanceState.getString("mLiveUid");
        toUid = savedInstanceState.getString("toUid");
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View rootView) {
        giftRecyclerView = rootView.findViewById(R.id.without_list);
        noDataLayout = rootView.findViewById(R.id.gift_wall_no_data);
        giftAdapter = new GiftWithoutWallAdapter();
        // Three columns, scrolling vertically.
        giftRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        giftRecyclerView.setAdapter(giftAdapter);
    }

    @Override
    protected void loadData() {
        LiveNetManager.get(getActivity())
                .giftWithoutWall(liveUid, toUid, new HttpCallback<GiftAlreadyWallModel>() {
                    @Override
                    public void onSuccess(GiftAlreadyWallModel model) {
                        // A non-empty list shows the grid and hands the items to the adapter; an
                        // empty one hides the grid and shows the no-data layout.
                        if (model.getGiftWall().size() > 0) {
                            noDataLayout.setVisibility(View.GONE);
                            giftRecyclerView.setVisibility(View.VISIBLE);
                            giftAdapter.addAllData(model.getGiftWall());
                        } else {
                            noDataLayout.setVisibility(View.VISIBLE);
                            giftRecyclerView.setVisibility(View.GONE);
                        }
                    }

                    // A failure changes nothing, so both views keep their layout visibility.
                    @Override
                    public void onError(String message) {

                    }
                });

    }
}

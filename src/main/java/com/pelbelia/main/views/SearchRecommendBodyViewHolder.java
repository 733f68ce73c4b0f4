/*
 * Holds the search screen's recommended-anchor grid and its change-batch button. The constructor
 * sets up a two-column grid backed by SearchRecommendBodyAdapter, and showData hands a list to
 * that adapter. Pressing the button requests a fresh batch through MainNetManager.anchorRecommend.
 * On success the result goes through the same showData path; on failure a network-error toast
 * appears.
 */
package com.pelbelia.main.views;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.AnchorRecommendItemModel;
import com.pelbelia.common.bean.AnchorRecommendModel;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.main.MainNetManager;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.SearchRecommendBodyAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchRecommendBodyViewHolder extends RecyclerView.ViewHolder {

    private RecyclerView liveList;
    private SearchRecommendBodyAdapter adapter;
    private ImageView changeBatchButton;

    public SearchRecommendBodyViewHolder(View itemView, Activity mActivity) {
        super(itemView);
        liveList = itemView.findViewById(R.id.live_list);
        changeBatchButton = itemView.findViewById(R.id.change_batch);
        liveList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2, RecyclerView.VERTICAL, false));
        adapter = new SearchRecommendBodyAdapter(mActivity);
        liveList.setAdapter(adapter);
        changeBatchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request asks for 10 items with the "search" recommendation scope and the
                // refresh flag set to "1".
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("num", "10");
                paramMap.put("live_recommend", "search");
                paramMap.put("refresh", "1");
                // The item view's context is cast to Activity, so this holder must be inflated
                // from an Activity context or the cast throws.
                MainNetManager.get((Activity) itemView.getContext()).anchorRecommend(paramMap, new HttpCallback<AnchorRecommendModel>() {
                    @Override
                    public void onError(String error) {
                        ToastUtil.show(R.string.net_error);
                    }

                    @Override
                    public void onSuccess(AnchorRecommendModel model) {
                        showData(model.getList());
                    }
                });
            }
        });
    }

    public void showData(List<AnchorRecommendItemModel> list) {
        adapter.showData(list);
    }
}

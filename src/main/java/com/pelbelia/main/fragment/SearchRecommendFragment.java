/*
 * Builds the search page's recommendation list: a history section from locally stored search
 * records, then a section of recommended anchors fetched from the server. loadData shows any
 * history at once, then requests 10 recommendations and passes the adapter a new list holding the
 * history section again followed by the anchors.
 */
package com.pelbelia.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.AnchorRecommendModel;
import com.pelbelia.common.bean.SearchRecommendModel;
import com.pelbelia.common.event.SearchRecommendEvent;
import com.pelbelia.common.fragment.BaseFragment;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.main.MainNetManager;
import com.pelbelia.common.manager.SearchHistoryRecordManager;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.SearchRecommendAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchRecommendFragment extends BaseFragment {

    private RecyclerView recommendList;
    private SearchRecommendAdapter adapter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.view_search_recommend, container, false);
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState, View contentView) {
        recommendList = (RecyclerView)contentView.findViewById(R.id.search_recommend_list);
        // The adapter receives its sections later, in loadData.
        adapter = new SearchRecommendAdapter(getActivity());
        recommendList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recommendList.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        List<SearchRecommendModel> list = new ArrayList<>();
        Map<String, String> maps = SearchHistoryRecordManager.get(getActivity()).getHistoryRecordMap();
        // With no stored history no history section is added, so the list may stay empty until the
        // request returns.
        if(maps.size() > 0) {
            list.add(new SearchRecommendModel().setHistoryRecordMap(maps));
        }
        adapter.addData(list);
        Map<String, Object> map = new HashMap<>();
        // Asks for 10 anchors in the "search" recommendation context.
        map.put("num", "10");
        map.put("live_recommend", "search");
        MainNetManager.get(getActivity()).anchorRecommend(map, new HttpCallback<AnchorRecommendModel>() {
            @Override
            public void onError(String message) {
                ToastUtil.show(R.string.net_error);
            }

            @Override
            public void onSuccess(AnchorRecommendModel anchorRecommendModel) {
                // Drops a late reply once the activity is gone or finishing, since the adapter and
                // history lookup need a live activity.
                if(getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                List<SearchRecommendModel> list = new ArrayList<>();
                // History is read again here so records saved while the request was running are
                // included.
                Map<String, String> maps = SearchHistoryRecordManager.get(getActivity()).getHistoryRecordMap();
                if(maps.size() > 0) {
                    list.add(new SearchRecommendModel()
                            .setHistoryRecordMap(maps));
                }
                list.add(new SearchRecommendModel()
                        .setList(anchorRecommendModel.getList()));
                adapter.addData(list);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchRecommendEvent(SearchRecommendEvent event) {

    }
}

/*
 * Shows one tab of search results for a keyword and, below it, a two-column grid of recommended
 * anchors. newInstance stores the keyword and tab type as arguments, initVariables reads them
 * back, and initViews builds both lists and loads the first batch of recommendations. The actual
 * search runs in setSearchKey, which onResume and setUserVisibleHint trigger. Type 1 asks for a
 * combined result delivered as two lists and shown once. Larger types ask searchNew for one list,
 * and the shared page counter grows on each bottom scroll so that later pages are appended.
 */
package com.pelbelia.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.AnchorRecommendModel;
import com.pelbelia.common.bean.SearchModel;
import com.pelbelia.common.fragment.BaseFragment;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.main.MainNetManager;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordsTypeUtil;
import com.pelbelia.common.views.weight.OnRecyclerViewScrollListener;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.SearchRecommendBodyAdapter;
import com.pelbelia.main.adapter.SearchResultsItemAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultsItemFragment extends BaseFragment {

    private String searchKey = "";
    /**
     * 1-based page sent with every search request; only the bottom-scroll listener increases it.
     */
    private int page = 1;
    /**
     * 1 selects the combined search in setSearchKey; any larger value selects the paged searchNew
     * request.
     */
    private int type = 1;
    private RecyclerView searchList;
    private SearchResultsItemAdapter adapter;
    private LinearLayout emptyLayout;
    private RecyclerView liveList;
    private ImageView changeBatch;
    private SearchRecommendBodyAdapter recommendAdapter;

    /**
     * Keys "searchKey" and "type" must match the ones initVariables reads.
     */
    public static SearchResultsItemFragment newInstance(String searchKey, int type) {
        SearchResultsItemFragment fragment = new SearchResultsItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchKey", searchKey);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.view_search_results_item, parent,false);
    }

    @Override
    protected void initVariables(Bundle options) {
        // getString yields null if the fragment was built without these arguments.
        searchKey = options.getString("searchKey");
        type = options.getInt("type");
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View contentView) {
        searchList = contentView.findViewById(R.id.search_list);
        emptyLayout = contentView.findViewById(R.id.empty_layout);
        adapter = new SearchResultsItemAdapter();
        searchList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        searchList.setAdapter(adapter);
        searchList.addOnScrollListener(new OnRecyclerViewScrollListener(){

            @Override
            public void onBottom() {
                // Only paged types load more; the type 1 result is a fixed pair of lists with no
                // further pages.
                if (type > 1) {
                    // page is raised before the request so that setSearchKey asks for the next
                    // page, and its success branch then appends instead of replacing.
                    page += 1;
                    setSearchKey(searchKey, type);
                }
            }
        });
        // Kept hidden until a search reports no results or fails.
        emptyLayout.setVisibility(View.GONE);
        liveList = contentView.findViewById(R.id.live_list);
        changeBatch = contentView.findViewById(R.id.change_batch);
        liveList.setLayoutManager(new GridLayoutManager(contentView.getContext(),2, LinearLayoutManager.VERTICAL,false));
        recommendAdapter = new SearchRecommendBodyAdapter(getActivity());
        liveList.setAdapter(recommendAdapter);
        // The grid does not run its own nested scrolling.
        liveList.setNestedScrollingEnabled(false);
        changeBatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same request as the initial load below, plus refresh "1". Failures here are
                // ignored, while the initial load shows a toast.
                Map<String,Object> map=new HashMap<>();
                map.put("num","10");
                map.put("live_recommend","search");
                map.put("refresh","1");
                MainNetManager.get(getActivity()).anchorRecommend(map, new HttpCallback<AnchorRecommendModel>() {
                    @Override
                    public void onSuccess(AnchorRecommendModel result) {
                        recommendAdapter.showData(result.getList());
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
            }
        });
        // Initial recommendation load of 10 items for the search screen.
        Map<String,Object> map=new HashMap<>();
        map.put("num","10");
        map.put("live_recommend","search");
        MainNetManager.get(getActivity()).anchorRecommend(map, new HttpCallback<AnchorRecommendModel>() {
            @Override
            public void onSuccess(AnchorRecommendModel result) {
                recommendAdapter.showData(result.getList());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(R.string.net_error);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume repeats the search from the first page with the current type.
        page = 1;
        setSearchKey(searchKey, type);
    }

    /**
     * The searchKey and type parameters shadow the fields, while page always comes from the field.
     * Both requests send the simplified and traditional forms of the keyword.
     */
    public void setSearchKey(String searchKey, int type) {
        if (type == 1) {
            MainNetManager.get(getActivity()).search(WordsTypeUtil.changeSimplified(searchKey),
                    WordsTypeUtil.changeTraditional(searchKey), type, page, new HttpCallback<List<List<SearchModel>>>() {

                        @Override
                        public void onSuccess(List<List<SearchModel>> list) {
                            // Callbacks can arrive after the activity is gone, so they stop before
                            // touching views.
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            // The combined search returns two lists, which are read as index 0 and
                            // 1. For example, [[], []] shows the empty layout, while [[x], []]
                            // goes to the adapter.
                            if (list.get(0).size() == 0 && list.get(1).size() == 0) {
                                emptyLayout.setVisibility(View.VISIBLE);
                                searchList.setVisibility(View.GONE);
                            } else {
                                adapter.showData(list, type, searchKey);
                                searchList.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            emptyLayout.setVisibility(View.VISIBLE);
                            searchList.setVisibility(View.GONE);
                        }
                    });
        } else {
            MainNetManager.get(getActivity()).searchNew(WordsTypeUtil.changeSimplified(searchKey),
                    WordsTypeUtil.changeTraditional(searchKey), type, page, new HttpCallback<List<SearchModel>>() {
                        @Override
                        public void onSuccess(List<SearchModel> list) {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            // The single list is wrapped into a list of lists so the adapter's
                            // nested-list methods can take it.
                            List<List<SearchModel>> lists = new ArrayList<>();
                            lists.add(list);
                            // For page 2 and beyond, results are appended even when empty. Only
                            // page 1 decides between the empty layout and a fresh list.
                            if (page > 1) {
                                adapter.onLoadMoreData(lists, searchKey);
                            } else {
                                if (list.size() == 0) {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    searchList.setVisibility(View.GONE);
                                } else {
                                    adapter.showData(lists, type, searchKey);
                                    searchList.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            if (page > 1) {
                                page -= 1;
                                return;
                            }
                            emptyLayout.setVisibility(View.VISIBLE);
                            searchList.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Left empty: loading happens in onResume and setUserVisibleHint.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (type > 1) {
                page = 1;
                setSearchKey(searchKey, type);
            }
        }
    }

    /**
     * Pairs each tab's type number with its display label. The setters change the shared enum
     * constants themselves, so any change is seen everywhere the constant is used.
     */
    public enum SearchResultsType {
        ALL(1, "全部"),ANCHOR(2,"主播"),USER(3,"用戶");

        private int type;
        private String name;

        SearchResultsType(int type, String name){
            this.type = type;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public SearchResultsType setName(String name) {
            this.name = name;
            return this;
        }

        public SearchResultsType setType(int type) {
            this.type = type;
            return this;
        }
    }
}

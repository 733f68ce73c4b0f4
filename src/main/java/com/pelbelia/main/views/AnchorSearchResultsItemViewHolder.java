/*
 * Holds the anchor section of a search results list: a title, a vertical list of matching anchors,
 * and a "more" button. Each showAnchors call builds a fresh SearchResultsAdapter, and the "more"
 * button hands navigation off over the event bus.
 */
package com.pelbelia.main.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.SearchModel;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.SearchResultsAdapter;
import com.pelbelia.main.event.AnchorSearchEvent;

import java.util.List;

public class AnchorSearchResultsItemViewHolder extends RecyclerView.ViewHolder {

    private FrameLayout typeTitle;
    private RecyclerView anchorList;
    private TextView moreButton;
    private SearchResultsAdapter searchAdapter;
    private List searchModels;

    public AnchorSearchResultsItemViewHolder(View itemView) {
        super(itemView);
        anchorList = itemView.findViewById(R.id.anchor_list);
        moreButton = itemView.findViewById(R.id.anchor_more);
        typeTitle = itemView.findViewById(R.id.type_title);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts an AnchorSearchEvent with jump type 1 on the shared bus, so a subscriber
                // elsewhere decides where the tap leads.
                Bus.get().post(new AnchorSearchEvent().setJumpType(1));
            }
        });
    }

    public void hideTypeTitle() {
        typeTitle.setVisibility(View.GONE);
    }

    /**
     * A new adapter and layout manager are created on every call, so rebinding the holder discards
     * the previous list state. theType and searchKey are passed through to the adapter with the
     * results.
     */
    public void showAnchors(List<SearchModel> searchModels, int theType, String searchKey) {
        this.searchModels = searchModels;
        searchAdapter = new SearchResultsAdapter(itemView.getContext());
        anchorList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
        anchorList.setAdapter(searchAdapter);
        searchAdapter.putData(searchModels, theType, searchKey);
    }

}

/*
 * Holds the user section of a search results list: finds its title and inner list once, and shows
 * the matching users in a vertical inner RecyclerView. The more button posts an AnchorSearchEvent
 * with jump type 2 on the shared Bus, leaving the tab switch to whatever subscribes to it.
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

/**
 * The user section of a search results list: a title, the matching users and a "more" button
 * that moves to the users tab.
 */
public class UserSearchResultsItemViewHolder extends RecyclerView.ViewHolder {

    private final FrameLayout typeTitle;
    private final RecyclerView userList;

    public UserSearchResultsItemViewHolder(View itemView) {
        super(itemView);
        userList = itemView.findViewById(R.id.user_list);
        typeTitle = itemView.findViewById(R.id.type_title);
        TextView moreButton = itemView.findViewById(R.id.user_more);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh event is posted on every tap.
                Bus.get().post(new AnchorSearchEvent().setJumpType(2));
            }
        });
    }

    public void hideTypeTitle() {
        // GONE frees the title's space as well as hiding it; nothing here makes it visible again,
        // so a reused holder keeps it hidden.
        typeTitle.setVisibility(View.GONE);
    }

    public void showAnchors(List<SearchModel> searchModels, int theType, String searchKey) {
        // Each call builds a new adapter and layout manager, so showing results again replaces the
        // earlier list rather than adding to it.
        SearchResultsAdapter searchAdapter = new SearchResultsAdapter(itemView.getContext());
        userList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
        userList.setAdapter(searchAdapter);
        searchAdapter.putData(searchModels, theType, searchKey);
    }
}

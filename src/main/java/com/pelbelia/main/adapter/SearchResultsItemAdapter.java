/*
 * Shows search results in sections, where each item is a whole SearchModel list shown by one
 * holder as anchors, users or an empty placeholder. showData chooses the mode from the type and
 * the sections, keeps only non-empty sections and redraws. onLoadMoreData appends sections. Each
 * section goes to its holder with the keyword, and the section title is hidden when only one
 * section was given.
 */
package com.pelbelia.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.SearchModel;
import com.pelbelia.main.R;
import com.pelbelia.main.views.AnchorSearchResultsItemViewHolder;
import com.pelbelia.main.views.EmptySearchResultsItemViewHolder;
import com.pelbelia.main.views.UserSearchResultsItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsItemAdapter extends RecyclerView.Adapter {


  private List<List<SearchModel>> items = new ArrayList<>();
  private final int anchorType = 2;
  private final int userType = 3;
  private final int emptyType = 4;
  private int type = -1;
  private boolean showTypeTitle = true;
  private String keyword = "";

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // With type 1 and more than one section, position 0 holds anchors and the rest hold users.
    // Otherwise every row uses the stored type as its view type, which onCreateViewHolder maps: 2
    // to anchors, 4 to empty, anything else to users.
    if (type == 1 && items.size() > 1) {
      if (position == 0) {
        return anchorType;
      } else {
        return userType;
      }
    } else {
      return type;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    if (viewHolder instanceof AnchorSearchResultsItemViewHolder) {
      AnchorSearchResultsItemViewHolder itemViewHolder = (AnchorSearchResultsItemViewHolder) viewHolder;
      itemViewHolder.showAnchors(items.get(position), anchorType, keyword);
      // The title is hidden only when type is not 1 and showData received a single section.
      if (type == 1 || showTypeTitle) {
      } else {
        itemViewHolder.hideTypeTitle();
      }
    } else {
      UserSearchResultsItemViewHolder itemViewHolder = (UserSearchResultsItemViewHolder) viewHolder;
      itemViewHolder.showAnchors(items.get(position), userType, keyword);
      if (type == 1 || showTypeTitle) {
      } else {
        itemViewHolder.hideTypeTitle();
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    if (viewType == anchorType) {
      View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_anchor_search_results_item_holder, viewGroup, false);
      return new AnchorSearchResultsItemViewHolder(itemView);
    } else if (viewType == emptyType) {
      View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_search_empty_item_holder, viewGroup, false);
      return new EmptySearchResultsItemViewHolder(itemView);
    } else {
      View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_user_search_results_item_holder, viewGroup, false);
      return new UserSearchResultsItemViewHolder(itemView);
    }
  }

  public void onLoadMoreData(List<List<SearchModel>> data, String keyword) {
    this.keyword = keyword;
    // Sections are appended as given: empty ones are not filtered, and type and showTypeTitle stay
    // unchanged.
    items.addAll(data);
    notifyDataSetChanged();
  }

  public void showData(List<List<SearchModel>> data, int type, String keyword) {
    this.keyword = keyword;
    this.type = type;
    // With two or more sections, an empty first section switches to user mode and an empty second
    // section to anchor mode. The second check runs last, so if both are empty the mode is anchor.
    // Example: type 1 with [[], [u1]] becomes type 3 and, after filtering, one user section.
    if (data.size() > 1) {
      showTypeTitle = true;
      if (data.get(0).size() == 0) {
        this.type = userType;
      }
      if (data.get(1).size() == 0) {
        this.type = anchorType;
      }
    } else {
      showTypeTitle = false;
    }
    items.clear();
    for (List<SearchModel> searchModels : data) {
      if (searchModels.size()>0){
        items.add(searchModels);
      }
    }

    notifyDataSetChanged();
  }
}

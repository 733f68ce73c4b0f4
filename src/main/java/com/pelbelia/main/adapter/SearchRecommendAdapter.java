/*
 * Builds the search recommendation list from SearchRecommendModel entries. The first entry
 * normally becomes a header of history chips, and every other entry becomes a body row of
 * recommended items. Tapping a chip posts its text on Bus, and deleting history removes the
 * header's entry. addData replaces all entries.
 */
package com.pelbelia.main.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.SearchRecommendModel;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.main.R;
import com.pelbelia.main.views.SearchRecommendBodyViewHolder;
import com.pelbelia.main.views.SearchRecommendHeardViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchRecommendAdapter extends RecyclerView.Adapter {


  private static final int HEARD_TYPE = 0;
  private static final int BODY_TYPE = 1;
  private List<SearchRecommendModel> items = new ArrayList<>();
  private Activity activity;

  public SearchRecommendAdapter(Activity activity) {
    this.activity = activity;
  }


  public void addData(List<SearchRecommendModel> list) {
    items.clear();
    items.addAll(list);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }


  @Override
  public int getItemViewType(int position) {
    // A lone entry with an empty history map has nothing to show as history, so it is drawn as a
    // body row; otherwise position 0 is the header. Example: one entry with an empty map gives
    // BODY_TYPE, and two entries give a header, then a body row.
    if (items.size() == 1 && items.get(position).getHistoryRecordMap().size() == 0) {
      return BODY_TYPE;
    } else if (position == 0) {
      return HEARD_TYPE;
    } else {
      return BODY_TYPE;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    if (viewHolder instanceof SearchRecommendHeardViewHolder) {
      SearchRecommendHeardViewHolder headerHolder = (SearchRecommendHeardViewHolder) viewHolder;
      headerHolder.setHistory(items.get(position).getHistoryRecordMap());
      // The callback is rebuilt on every bind and captures position. searchDel therefore removes the
      // entry at the position this header was bound to, then redraws the whole list.
      headerHolder.setCallBack(new SearchRecommendHeardViewHolder.SearchRecommendHeardCallBack() {
        @Override
        public void onChipClick(String text) {
          Bus.get().post(text);
        }

        @Override
        public void searchDel() {
          items.remove(position);
          notifyDataSetChanged();
        }
      });
    } else {
      ((SearchRecommendBodyViewHolder) viewHolder).showData(items.get(position).getList());
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    if (viewType == HEARD_TYPE) {
      View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_search_recommend_heard, viewGroup, false);
      return new SearchRecommendHeardViewHolder(itemView);
    } else {
      View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_search_recommend_body, viewGroup, false);
      return new SearchRecommendBodyViewHolder(itemView, activity);
    }
  }


}

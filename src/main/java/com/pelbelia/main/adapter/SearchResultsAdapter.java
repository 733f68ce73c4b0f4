/*
 * Shows search result rows, each a SearchResultsViewHolder that gets the item, the result type and
 * the keyword. putData sets type and keyword and replaces the items before one full refresh. Every
 * bind attaches a follow callback. It sends the follow request and, on success, writes the
 * returned attention state into the matching items.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.SearchModel;
import com.pelbelia.common.bean.SetAttentsModel;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.views.SearchResultsViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsAdapter extends RecyclerView.Adapter {


  private List<SearchModel> items = new ArrayList<>();
  private Context context;
  /**
   * Stays -1 until putData sets it, so rows bound earlier see -1.
   */
  private int type = -1;
  private String keyword;

  public SearchResultsAdapter(Context context) {
    this.context = context;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    if (viewHolder instanceof SearchResultsViewHolder) {
      SearchResultsViewHolder itemViewHolder = (SearchResultsViewHolder) viewHolder;
      itemViewHolder.showData(items.get(position), type, keyword);
      itemViewHolder.setCallback(new SearchResultsViewHolder.SearchResultsCallback() {
        @Override
        public void focusOn(SearchModel searchModel) {
          LiveNetManager.get(context).setAttents(String.valueOf(searchModel.getId()), new HttpCallback<SetAttentsModel>() {
            @Override
            public void onError(String error) {
              // A failed request only shows the network-error toast; items stay unchanged.
              ToastUtil.show(R.string.net_error);
            }
            @Override
            public void onSuccess(SetAttentsModel data) {
              // Every item whose id matches is updated, not only the tapped one. The whole list is
              // then redrawn and the following string is shown as a toast.
              for (SearchModel item : items) {
                if (item.getId() == searchModel.getId()) {
                  item.setIsattention(data.getIsattent());
                }
              }
              notifyDataSetChanged();
              ToastUtil.show(R.string.following);
            }
          });
        }
      });
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_search_results_item_holder, viewGroup, false);
    return new SearchResultsViewHolder(itemView);
  }

  public void putData(List<SearchModel> searches, int type, String keyword) {
    this.keyword = keyword;
    this.type = type;
    items.clear();
    items.addAll(searches);
    notifyDataSetChanged();
  }
}

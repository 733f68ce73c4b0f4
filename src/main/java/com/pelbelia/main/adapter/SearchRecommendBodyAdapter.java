/*
 * Shows recommended anchors in a RecyclerView. showData replaces the items and redraws.
 * onCreateViewHolder inflates item_main_home_lives2 into a SearchRecommendBodyItemViewHolder, and
 * each bind passes that holder its item with the screen height.
 */
package com.pelbelia.main.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.AnchorRecommendItemModel;
import com.pelbelia.common.utils.DeviceUtils;
import com.pelbelia.main.R;
import com.pelbelia.main.views.SearchRecommendBodyItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchRecommendBodyAdapter extends RecyclerView.Adapter {

  List<AnchorRecommendItemModel> items = new ArrayList<>();
  private Activity activity;

  public SearchRecommendBodyAdapter(Activity activity) {
    this.activity = activity;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    // The height is read from the activity on every bind, not cached, and handed to the holder
    // together with the item.
    int screenHeight = DeviceUtils.getScreenHeight(activity);
    if (viewHolder instanceof SearchRecommendBodyItemViewHolder) {
      ((SearchRecommendBodyItemViewHolder) viewHolder).showData(items.get(position), screenHeight);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_main_home_lives2, viewGroup, false);
    return new SearchRecommendBodyItemViewHolder(itemView);
  }

  /**
   * Clears before adding, so each call replaces the contents. The entries are copied into items
   * rather than the list being held.
   */
  public void showData(List<AnchorRecommendItemModel> data) {
    items.clear();
    items.addAll(data);
    notifyDataSetChanged();

  }
}

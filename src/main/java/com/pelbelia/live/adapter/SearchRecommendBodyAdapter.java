/*
 * Lists recommended anchors for search results. SearchRecommendBodyItemViewHolder binds each row
 * from its item and the screen height. showData replaces the backing list and redraws it, and the
 * activity given to the constructor is kept only to measure that height.
 */
package com.pelbelia.live.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.AnchorRecommendItemModel;
import com.pelbelia.common.utils.DeviceUtils;
import com.pelbelia.live.R;
import com.pelbelia.live.views.SearchRecommendBodyItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchRecommendBodyAdapter extends RecyclerView.Adapter {
    /**
     * Package-private, so code in the same package can change it directly; such changes need
     * notifyDataSetChanged before they show.
     */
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The screen height is read again on every bind and passed to the row along with the item.
        int height = DeviceUtils.getScreenHeight(activity);
        if (holder instanceof SearchRecommendBodyItemViewHolder) {
            SearchRecommendBodyItemViewHolder viewHolder = (SearchRecommendBodyItemViewHolder) holder;
            viewHolder.showData(items.get(position),height);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchRecommendBodyItemViewHolder((LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_home_lives, parent, false)));
    }

    /**
     * lis must not be null, since ArrayList.addAll throws on null; an empty list clears every row.
     */
    public void showData(List<AnchorRecommendItemModel> lis) {
        items.clear();
        items.addAll(lis);
        notifyDataSetChanged();
    }
}

/*
 * Binds GiftWallModel items to CodexItemViewHolder rows. A title, subtitle and badge flag are
 * stored per addAllData call and passed the same way to every row. New data fully replaces the old
 * list, and the whole list is then redrawn.
 */
package com.pelbelia.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.GiftWallModel;
import com.pelbelia.live.views.CodexItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CodexItemAdapter extends RecyclerView.Adapter {

    private List<GiftWallModel> dataList;
    private String title, subtitle;
    private boolean showBadge;

    public CodexItemAdapter() {
        dataList = new ArrayList<>();
    }

    /**
     * Clears the old items before adding the new ones. Calling it again swaps both the items and
     * the shared labels, then redraws all rows.
     */
    public void addAllData(List<GiftWallModel> data,
                           String title, String subtitle, boolean showBadge) {
        this.title = title;
        this.subtitle = subtitle;
        this.showBadge = showBadge;
        this.dataList.clear();
        this.dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GiftWallModel model = dataList.get(position);
        ((CodexItemViewHolder) holder).showData(model, title, subtitle, showBadge);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_codex_item from the common module's resources.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_codex_item, parent, false);
        return new CodexItemViewHolder(view);
    }
}

/*
 * Adapts a list of GiftGuideModel into rows, with CodexViewHolder doing the rendering. The header,
 * title, subtitle, footer and footer flag are stored once per addAllData call and passed unchanged
 * to every row. Each row then decides for itself what to show from these values.
 */
package com.pelbelia.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.GiftGuideModel;
import com.pelbelia.live.views.CodexViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CodexAdapter extends RecyclerView.Adapter {

    private List<GiftGuideModel> dataList;
    private boolean showHeader;
    private String title, subtitle, footer;
    private boolean showFooter;

    public CodexAdapter() {
        dataList = new ArrayList<>();
    }

    /**
     * Replaces all rows and the shared header and footer settings, then redraws everything. Call
     * it again to change any of them.
     */
    public void addAllData(List<GiftGuideModel> data, boolean showHeader,
                           String title, String subtitle,
                           String footer, boolean showFooter) {
        this.showHeader = showHeader;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
        this.showFooter = showFooter;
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
        GiftGuideModel model = dataList.get(position);
        ((CodexViewHolder) holder).showData(model, showHeader, title, subtitle, footer, showFooter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout comes from the common module's R, not the live module's.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_codex, parent, false);
        return new CodexViewHolder(view);
    }
}

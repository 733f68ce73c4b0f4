/*
 * Shows a flat list of CustomSidebarChildModel items, one DrawerRecommendChildViewHolder per item,
 * inflated from a single layout. updateData is the only way to fill it: it replaces the whole list
 * and redraws every row.
 */
package com.pelbelia.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.CustomSidebarChildModel;
import com.pelbelia.common.views.DrawerRecommendChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DrawerRecommendAdapter extends RecyclerView.Adapter {

    private Context context;
    private List items;

    public DrawerRecommendAdapter(Context context) {
        this.items = new ArrayList();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Items are stored untyped, but updateData accepts only CustomSidebarChildModel, so the cast
     * here holds as long as that is the only way items get in.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, int position) {
        ((DrawerRecommendChildViewHolder) viewholder).setData((CustomSidebarChildModel) items.get(position));
    }

    //创建ViewHolder
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_drawer_recommend_child, viewGroup, false);
        return new DrawerRecommendChildViewHolder(view);
    }

    //让页面显示数据
    public void updateData(List<CustomSidebarChildModel> list) {
        // Copies the given list so the caller keeps its own; an empty list leaves zero rows.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }
}

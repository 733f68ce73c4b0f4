/*
 * Shows game entries from CustomSidebarChildModel items in FunGamesChildViewHolder rows, passing
 * every holder the same showDetail flag. The list can be filled two ways: updateData trims it to
 * the first eight games for a compact view, and selectAll shows every game. Both replace the
 * previous contents and redraw all rows.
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
import com.pelbelia.common.views.FunGamesChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FunGamesAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Fixed at construction and passed to every holder on bind, so one adapter instance always
     * uses a single display mode.
     */
    private boolean showDetail;
    private List items;

    public FunGamesAdapter(Context context,boolean showDetail) {
        this.items = new ArrayList();
        this.context = context;
        this.showDetail = showDetail;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, int position) {
        ((FunGamesChildViewHolder) viewholder).setData((CustomSidebarChildModel) items.get(position),showDetail);
    }

    //创建ViewHolder
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_fun_games_child_view, viewGroup, false);
        return new FunGamesChildViewHolder(view);
    }

    /**
     * Shows every game, with no limit, unlike updateData.
     */
    public void selectAll(List<CustomSidebarChildModel> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    //让页面显示数据
    public void updateData(List<CustomSidebarChildModel> list) {
        items.clear();
        // Keeps only the first eight. For example, 12 games give 8 rows, and a list of eight or
        // fewer is copied whole.
        if (list.size() > 8) {
            for (int i = 0; i < 8; i++) {
                items.add(list.get(i));
            }
        } else {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }
}

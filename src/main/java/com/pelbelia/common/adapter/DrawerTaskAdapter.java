/*
 * Shows at most three task entries from a list of CustomSidebarChildModel, each bound with its
 * position to a DrawerTaskChildViewHolder. Every bound row gets a listener: when the holder
 * reports a successful gift claim, it posts a CustomDrawerPopupEvent on the shared Bus asking the
 * drawer to refresh without closing. The drawer's section then reloads and feeds new data back
 * through updateData.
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
import com.pelbelia.common.event.CustomDrawerPopupEvent;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.views.DrawerTaskChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DrawerTaskAdapter extends RecyclerView.Adapter {

    private Context context;
    private List items;

    public DrawerTaskAdapter(Context context) {
        this.items = new ArrayList();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Caps the visible rows at three. For example, five stored tasks show only the first
        // three, while items still holds all five.
        if (items.size() > 3) {
            return 3;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, int position) {
        ((DrawerTaskChildViewHolder) viewholder).setData((CustomSidebarChildModel) items.get(position), position);
        ((DrawerTaskChildViewHolder) viewholder).setListener(new DrawerTaskChildViewHolder.DrawerTaskChildListener() {
            // The model and position passed in are not used; the event carries no item data, so
            // whoever receives it reloads the whole drawer.
            @Override
            public void giftSuccess(CustomSidebarChildModel model, int position) {
                Bus.get().post(new CustomDrawerPopupEvent().setDisMiss(false).setRefresh(true));
            }
        });
    }

    //创建ViewHolder
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_tsak_center_child, viewGroup, false);
        return new DrawerTaskChildViewHolder(view);
    }

    //让页面显示数据
    public void updateData(List<CustomSidebarChildModel> list) {
        // Replaces the stored tasks completely; the three-row cap applies only when counting rows.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }
}

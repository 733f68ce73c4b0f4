/*
 * Shows the menu group row, with one icon and title per MenuGroupBean, and reports taps by adapter
 * position to an optional OnItemClickListener. setList must supply items before layout, and it
 * does not notify the RecyclerView itself.
 */
package com.pelbelia.faceunity.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.adapter.OnItemClickListener;
import com.pelbelia.faceunity.R;
import com.pelbelia.faceunity.entity.MenuGroupBean;

import java.util.List;

public class MenuGroupRecyclerAdapter extends RecyclerView.Adapter {

    private Context context;
    private List items;
    private OnItemClickListener itemClickListener;

    public MenuGroupRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Throws if setList has not been called yet.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((Vh) holder, position);
    }


    public void setList(List<MenuGroupBean> list) {
        this.items = list;
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void onBindViewHolder(Vh holder, int position) {
        holder.setData((MenuGroupBean) items.get(position));
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(LayoutInflater.from(context).inflate(R.layout.list_item_menu_group, parent, false));
    }

    @SuppressLint("ResourceType")
    protected class Vh extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView text;

        public Vh(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.item_icon);
            text = (TextView) itemView.findViewById(R.id.item_text);
            // One click listener is created per holder. The position is read at click time, so it
            // stays correct after rows move.
            itemView.setOnClickListener((v)->{
                onItemClick(v);
            });
        }

        private void onItemClick(View v) {
            if (itemClickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a layout is
                // pending, and that value is passed on unchanged.
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }

        public void setData(MenuGroupBean bean) {
            // Both values are resource ids, which the views resolve themselves.
            icon.setImageResource(bean.getIconId());
            text.setText(bean.getTitleId());
        }
    }
}

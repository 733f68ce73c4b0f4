/*
 * Shows the items of the "Me" page from the list RefreshAdapter holds, filled once from the
 * constructor's list. Each row loads its icon through ImgLoader and reports clicks with the item
 * and its position.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.UserItemBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.main.R;

import java.util.List;

/**
 * The item grid of the "Me" page: an icon and a name per item.
 */
public class MainMeAdapter extends RefreshAdapter<UserItemBean> {

    public MainMeAdapter(Context context, List<UserItemBean> list) {
        super(context);
        // Copies the items into mList instead of keeping the given list, so later additions to or
        // removals from that list don't reach the grid.
        mList.addAll(list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_main_me_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final UserItemBean bean = mList.get(position);
        // The position is captured at bind time, so a click reports this index even if the row has
        // moved, until the row is bound again.
        final int p = position;
        Vh vh = (Vh) holder;
        ImgLoader.display(mContext, bean.getThumb(), vh.thumb);
        vh.name.setText(bean.getName());
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is passed on only when RefreshAdapter's canClick() returns true and a
                // listener is set.
                if (canClick() && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean, p);
                }
            }
        });
    }

    static class Vh extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView name;

        Vh(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.thumb);
            name = itemView.findViewById(R.id.name);
        }
    }
}

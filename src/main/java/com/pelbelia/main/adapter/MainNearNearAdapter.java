/*
 * Shows nearby rooms with the same card holder and layout as the home grid, but with no head row,
 * so adapter positions equal list indices.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.main.R;
import com.pelbelia.main.views.MainHomeLiveItemViewHolder;

/**
 * The rooms near the user, as the home cards.
 */
public class MainNearNearAdapter extends RefreshAdapter<LiveBean> {

    private final int screenWidth;
    /**
     * Forwards card clicks to the adapter's listener, checked at click time, so a listener set
     * after binding still receives them.
     */
    private final MainHomeLiveItemViewHolder.OnItemClickListener mCardClick = new MainHomeLiveItemViewHolder.OnItemClickListener() {
        @Override
        public void onItemClick(LiveBean bean, int position) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(bean, position);
            }
        }
    };

    public MainNearNearAdapter(Context context) {
        super(context);
        // Read once at construction, so a later change in screen width doesn't reach the cards.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainHomeLiveItemViewHolder(mInflater.inflate(R.layout.item_main_home_lives, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MainHomeLiveItemViewHolder) holder).loadViewDate(mList.get(position), position, screenWidth, mCardClick);
    }
}

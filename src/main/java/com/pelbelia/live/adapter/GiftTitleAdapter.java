/*
 * Shows gift category titles and highlights one of them by index. A tap inside a title row, or a
 * call to setTitleIndex, moves the highlight, and uncheck clears it; each is followed by a full
 * rebind.
 */
package com.pelbelia.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.live.R;
import com.pelbelia.live.bean.GiftTopBean;
import com.pelbelia.live.views.GiftTitleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GiftTitleAdapter extends RecyclerView.Adapter {
    List items = new ArrayList<>();
    /**
     * Position of the highlighted title, 0 at start; the -1 set by uncheck matches no row.
     */
    private int selectedIndex = 0;


    public void addAllData(List<GiftTopBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GiftTitleViewHolder viewHolder = (GiftTitleViewHolder) holder;

        // The click callback gets the index from the holder and rebinds every row, so both the old
        // and the new highlight redraw.
        viewHolder.showData((GiftTopBean) items.get(position), position,new GiftTitleViewHolder.ClicksCallBack() {
            @Override
            public void onViewClicks(int index) {
                selectedIndex = index;
                notifyDataSetChanged();

            }
        });
        // Selection is recomputed on each bind from selectedIndex, so recycled rows never keep a
        // stale highlight.
        viewHolder.selectData(selectedIndex == position,((GiftTopBean) items.get(position)).getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_top_new, parent, false);
        return new GiftTitleViewHolder(v);
    }

    public void setTitleIndex(int defaultGiftTitleIndex) {
        selectedIndex = defaultGiftTitleIndex;
        notifyDataSetChanged();
    }

    public void uncheck() {
        selectedIndex = -1;
        notifyDataSetChanged();
    }

}

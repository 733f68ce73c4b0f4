/*
 * Lists sendMoneyLongListModel entries, binding each one to a DragonSendMoneyListViewHolder
 * together with a click callback and two flags, anchor and attention, that all rows share. The
 * host sets the flags and the callback, then pushes data with setMoneyLongListModels, which copies
 * it into the adapter's own list and redraws every row.
 */
package com.pelbelia.common.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.sendMoneyLongListModel;
import com.pelbelia.common.views.DragonSendMoneyListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DragonSendMoneyListAdapter extends RecyclerView.Adapter {
    List<sendMoneyLongListModel> moneyLongListModels;
    RecyclerView recyclerView;
    DragonSendMoneyListViewHolder.DragonSendMoneyListClicksCallBack callBack;
    SparseArray cache;
    boolean anchor;
    boolean attention ;
    public DragonSendMoneyListAdapter(RecyclerView recyclerView) {
        moneyLongListModels = new ArrayList<>();
        this.recyclerView = recyclerView;
        cache = new SparseArray();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return moneyLongListModels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_dragon_send_money_list, parent, false);
        return new DragonSendMoneyListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DragonSendMoneyListViewHolder)holder).setData(moneyLongListModels.get(position),callBack,anchor,attention);
    }

    /**
     * Returns the internal list itself, so changes made through it reach the rows only after a
     * notify call.
     */
    public List<sendMoneyLongListModel> getMoneyLongListModels() {
        return moneyLongListModels;
    }

    /**
     * Clears first, so each call replaces the contents instead of appending; an empty list leaves
     * no rows.
     */
    public void setMoneyLongListModels(List<sendMoneyLongListModel> moneyLongListModels) {
        this.moneyLongListModels.clear();
        this.moneyLongListModels.addAll(moneyLongListModels);
        notifyDataSetChanged();
    }

    /**
     * The flags are read only at bind time, so a change after rows are shown applies on the next
     * rebind.
     */
    public DragonSendMoneyListAdapter setAnchor(boolean anchor) {
        this.anchor = anchor;
        return this;
    }

    public DragonSendMoneyListAdapter setAttention(boolean attention) {
        this.attention = attention;
        return this;
    }

    public void setCallBack(DragonSendMoneyListViewHolder.DragonSendMoneyListClicksCallBack callBack) {
        this.callBack = callBack;
    }
}

/*
 * Renders a row of title tabs, marks the one at selectedIndex as selected and forwards a tap's
 * number to the registered SudTitleSelectCallBack. Each bind gives the SudTitleSelectViewHolder
 * its title, its selected state, its position and a new listener.
 */
package com.pelbelia.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.views.SudTitleSelectViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SudTitleSelectAdapter extends RecyclerView.Adapter {

    private List titles;
    /**
     * Set only in the constructor, so nothing in this adapter moves the highlighted position
     * afterwards.
     */
    private int selectedIndex;
    private int style;
    private SudTitleSelectCallBack callBack;

    public SudTitleSelectAdapter(List<String> titles, int selectedIndex, int style) {
        new ArrayList<String>();
        this.titles = titles;
        this.selectedIndex = selectedIndex;
        this.style = style;
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SudTitleSelectViewHolder viewHolder = (SudTitleSelectViewHolder) holder;
        viewHolder.setData(((String) titles.get(position)), selectedIndex == position, position, new SudTitleSelectViewHolder.SudTitleSelectListener(){
            @Override
            public void onSudTitleSelectCallBack(int number){
                // callBack is read when the tap happens, not at bind time, so a callback set after
                // rows are bound still receives taps; with no callback set, taps are dropped.
                if (callBack != null) {
                    callBack.onSudTitleSelectCallBack(number);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sud_title_select_view, parent, false);
        return new SudTitleSelectViewHolder(view);
    }

    public interface SudTitleSelectCallBack {
        void onSudTitleSelectCallBack(int number);
    }

    public void setSudTitleSelectCallBack(SudTitleSelectCallBack callBack) {
        this.callBack = callBack;
    }
}

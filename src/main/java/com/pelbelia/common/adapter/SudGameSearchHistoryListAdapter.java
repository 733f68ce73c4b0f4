/*
 * Shows search-history strings as tappable rows and reports a tapped string to the registered
 * OnItemClickListener. setList swaps in a new list and refreshes, and getItemCount limits the
 * display to the first five entries. The framework bind method delegates to the typed overload,
 * which hands each string to the ViewHolder.
 */
package com.pelbelia.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SudGameSearchHistoryListAdapter extends RecyclerView.Adapter {


    private Context context;
    /**
     * Starts as an empty list so getItemCount works before setList is called; after that it is the
     * caller's own list object, which getList also returns.
     */
    private List historyList;
    private OnItemClickListener itemClickListener;
    private boolean isSearchPage;


    public SudGameSearchHistoryListAdapter(Context context, boolean isSearchPage) {
        this.isSearchPage = isSearchPage;
        this.context = context;
        this.historyList = new ArrayList();
    }

    @Override
    public int getItemCount() {
        // With eight entries, only positions 0 to 4 are ever bound.
        return Math.min(historyList.size(), 5); // show at most 5 items
    }

    public List<String> getList() {
        return historyList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // viewHolder's static type is the inner ViewHolder, so this call resolves to the more
        // specific overload below instead of recursing.
        onBindViewHolder(viewHolder, position);
    }

    public void setList(List<String> historyList) {
        this.historyList = historyList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<String> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public void onBindViewHolder(ViewHolder holder, int position) {
        String history = (String) historyList.get(position);
        holder.setData(history);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(isSearchPage){
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_search_history, parent, false));
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView historyText;

        public ViewHolder(View itemView) {
            super(itemView);
            historyText = itemView.findViewById(R.id.history);
        }

        private void notifyItemClick(String history, View view) {
            if (itemClickListener != null) {
                // The position argument is always 0, so listeners must rely on the history string,
                // not on the index.
                itemClickListener.onItemClick(history, 0);
            }
        }

        public void setData(String history) {
            historyText.setText(history);
            historyText.setOnClickListener(view -> notifyItemClick(history, view));
        }
    }
}

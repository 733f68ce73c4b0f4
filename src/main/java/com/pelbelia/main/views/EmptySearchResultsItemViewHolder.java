/*
 * Wraps the row view shown for an empty search result; it keeps no fields and binds no data.
 */
package com.pelbelia.main.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptySearchResultsItemViewHolder extends RecyclerView.ViewHolder {
    public EmptySearchResultsItemViewHolder(View itemView) {
        super(itemView);
    }
}

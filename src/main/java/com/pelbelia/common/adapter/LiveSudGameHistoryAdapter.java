/*
 * Binds GameRecordModel entries to game-history rows, using the data list and inflater inherited
 * from RefreshAdapter.
 */
package com.pelbelia.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.GameRecordModel;
import com.pelbelia.common.views.LiveSudGameHistoryViewHolder;

public class LiveSudGameHistoryAdapter extends RefreshAdapter<GameRecordModel> {


    public LiveSudGameHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflater is inherited from RefreshAdapter, so every row uses the same inflater instance.
        return new LiveSudGameHistoryViewHolder(inflater.inflate(R.layout.item_live_sud_game_history, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LiveSudGameHistoryViewHolder viewHolder = (LiveSudGameHistoryViewHolder) holder;
        // list is the superclass's data list; position indexes it directly, with no offset.
        viewHolder.setData(list.get(position));
    }
}

/*
 * Shows a list of GuardUserModel rows, each built from the view_new_guard_item layout and filled
 * by NewGuardViewHolder. The list and inflater come from RefreshAdapter; this class only creates
 * holders and forwards each model to them.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.GuardUserModel;
import com.pelbelia.live.views.NewGuardViewHolder;

public class NewGuardAdapter extends RefreshAdapter<GuardUserModel> {

    public NewGuardAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewGuardViewHolder(mInflater.inflate(R.layout.view_new_guard_item, parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewGuardViewHolder vh = (NewGuardViewHolder) holder;
        // The row's position goes to the holder along with its model, and the row count comes from
        // the same inherited mList.
        vh.setData(mList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}

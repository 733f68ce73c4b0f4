/*
 * Keeps one selected row index that a tap toggles: tapping the selected position clears it back to
 * -1, tapping any other records it, and in both cases the tapped row is asked to rebind. The item
 * count is zero, so no rows are created, and getShareType returns null.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.live.R;

public class LiveReadyShareAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;
    private View.OnClickListener clickListener;

    public LiveReadyShareAdapter(Context context) {
        CommonAppConfig.getInstance().getConfig();
        inflater = LayoutInflater.from(context);
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                // Only a null tag is skipped; any other tag is cast to int.
                if (tag != null) {
                    int position = (int) tag;
                    if (position == selectedPosition) {
                        // notifyItemChanged only schedules a rebind, so running it before
                        // selectedPosition changes still lets that rebind see the new value.
                        notifyItemChanged(position);
                        selectedPosition = -1;
                    }else {
                        notifyItemChanged(position);
                        selectedPosition = position;
                    }
                }
            }
        };
    }

    public String getShareType() {
        return null;
    }

    @Override
    public ReadyShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ReadyShareViewHolder(inflater.inflate(R.layout.item_live_ready_share, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ReadyShareViewHolder)holder,position);
    }

    public void onBindViewHolder(ReadyShareViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    class ReadyShareViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        public ReadyShareViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.img);
            // Every holder shares the single listener built in the constructor.
            itemView.setOnClickListener(clickListener);
        }
    }
}

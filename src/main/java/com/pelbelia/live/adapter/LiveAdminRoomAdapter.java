/*
 * Lists rooms as single text rows, each built from the room owner's nickname and a fixed room
 * label through StringUtil.contact, and forwards a tap on a whole row to the inherited
 * onItemClickListener with that row's LiveAdminRoomBean.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.LiveAdminRoomBean;

public class LiveAdminRoomAdapter extends RefreshAdapter<LiveAdminRoomBean> {

    private View.OnClickListener clickListener;
    private String roomLabel;

    public LiveAdminRoomAdapter(Context context) {
        super(context);
        // Resolved once here rather than on every bind.
        roomLabel = this.context.getString(R.string.live_admin_room);
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                // The bean comes from the row tag set in bind, and the position argument is always
                // 0, so listeners must rely on the bean, not the index.
                if (tag != null && onItemClickListener != null) {
                    onItemClickListener.onItemClick((LiveAdminRoomBean) tag, 0);
                }
            }
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Vh) holder).bind(list.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(inflater.inflate(R.layout.item_live_admin_room, parent, false));
    }

    class Vh extends RecyclerView.ViewHolder {

        TextView nameView;

        public Vh(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            itemView.setOnClickListener(clickListener);
        }

        void bind(LiveAdminRoomBean liveAdminRoomBean) {
            // Refreshed on every bind so a recycled row reports its current bean.
            itemView.setTag(liveAdminRoomBean);
            nameView.setText(StringUtil.contact(liveAdminRoomBean.getUserNiceName(), roomLabel));
        }

    }

}

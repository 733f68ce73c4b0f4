/*
 * Shows a room's guard list from RefreshAdapter's mList. offset() shifts every row by one when the
 * first guard is drawn elsewhere as a header. The shift applies both to the row count and to the
 * item each row binds. The number shown and the position passed to the click listener are indexes
 * into the full list, so ranks stay true with or without the header.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.GuardUserBean;

/**
 * A room's guards: avatar, name, guard type and contribution. With withHead the first guard is
 * left out, as the dialog draws it as its header; lightTheme picks the light row style.
 */
public class GuardAdapter extends RefreshAdapter<GuardUserBean> {

    /**
     * Fixed at construction; when true and the list is non-empty, the first guard is not a row
     * here.
     */
    private final boolean withHead;
    /**
     * Chooses between the two row layouts once per view holder.
     */
    private final boolean lightTheme;

    public GuardAdapter(Context context, boolean withHead, boolean lightTheme) {
        super(context);
        this.withHead = withHead;
        this.lightTheme = lightTheme;
    }

    /**
     * The emptiness check keeps the count at 0 for an empty list instead of -1.
     */
    private int offset() {
        return withHead && !mList.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // For example, 5 guards with withHead give 4 rows; without it, 5.
        return mList.size() - offset();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(lightTheme ? R.layout.guard_list_2 : R.layout.guard_list, parent, false));
    }

    /**
     * Row 0 binds mList[1] and is told position 1 when the header is in use, so its rank shows
     * "2".
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Vh) holder).bind(mList.get(position + offset()), position + offset());
    }

    private class Vh extends RecyclerView.ViewHolder {
        final TextView order;
        final ImageView avatar;
        final TextView name;
        final ImageView guardType;
        final TextView contribute;

        Vh(View itemView) {
            super(itemView);
            order = itemView.findViewById(R.id.order);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            guardType = itemView.findViewById(R.id.guard_type);
            contribute = itemView.findViewById(R.id.contribute);
        }

        void bind(final GuardUserBean bean, final int position) {
            // Shows a 1-based rank from the full-list index.
            order.setText(String.valueOf(position + 1));
            ImgLoader.displayAvatar(mContext, bean.getAvatar(), avatar);
            name.setText(bean.getUserNiceName());
            // Type 3 picks icon_guard_type_2 and type 2 picks icon_guard_type_1; every other type,
            // 0 included, picks icon_guard_type_0.
            guardType.setImageResource(bean.getType() == 3 ? R.mipmap.icon_guard_type_2
                    : bean.getType() == 2 ? R.mipmap.icon_guard_type_1 : R.mipmap.icon_guard_type_0);
            contribute.setText(bean.getContribute());
            // The listener is read at click time, so one set after binding still gets clicks.
            itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean, position);
                }
            });
        }
    }
}

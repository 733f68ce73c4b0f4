/*
 * Lists LiveAiRobotBean.Message entries in a RecyclerView, each shown with a one-based number.
 * Rows are replaced by setDataAll and removed one at a time by removeData.
 */
package com.pelbelia.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.LiveAiRobotBean;
import com.pelbelia.common.views.RobotMessageViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RobotMessageAdapter extends RecyclerView.Adapter {

    private List messages = new ArrayList();

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RobotMessageViewHolder viewHolder = (RobotMessageViewHolder) holder;
        // The holder gets position + 1, so the first row is numbered 1.
        viewHolder.setData((LiveAiRobotBean.Message) messages.get(position), position + 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_robot_message, parent, false);
        return new RobotMessageViewHolder(view);
    }

    /**
     * position must be within 0 to size - 1, or List.remove throws IndexOutOfBoundsException; the
     * rows below the removed one are rebound, so their numbers close the gap.
     */
    public void removeData(int position) {
        messages.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, messages.size() - position);
    }

    /**
     * Replaces all messages with the given list and redraws every row.
     */
    public void setDataAll(List<LiveAiRobotBean.Message> list) {
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }
}

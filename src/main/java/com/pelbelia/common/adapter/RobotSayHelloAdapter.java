/*
 * Lists LiveAiRobotBean.Message greetings in a RecyclerView, each shown with a one-based number.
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
import com.pelbelia.common.views.RobotSayHelloViewHoler;

import java.util.ArrayList;
import java.util.List;

public class RobotSayHelloAdapter extends RecyclerView.Adapter {

    private List messages = new ArrayList();

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RobotSayHelloViewHoler viewHoler = (RobotSayHelloViewHoler) holder;
        // The holder gets position + 1, so the first greeting is numbered 1.
        viewHoler.setData((LiveAiRobotBean.Message) messages.get(position), position + 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same view_robot_message layout as the robot message list, but binds it with
        // RobotSayHelloViewHoler.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_robot_message, parent, false);
        return new RobotSayHelloViewHoler(view);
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

    public void setDataAll(List<LiveAiRobotBean.Message> list) {
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }
}

/*
 * Shows the room's tasks from a list that setTasks replaces wholesale. Items whose type is
 * LiveTaskModel.TASK_TYPE_TIP get view type 0 and a header layout that shows only the name. All
 * other items get view type 1 and a task layout with a progress bar, a count, a reward and a done
 * mark.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.LiveTaskModel;
import com.pelbelia.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's tasks: section headers (type 0) and tasks with their progress and reward.
 */
public class LiveTaskRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private final List<LiveTaskModel.Task> tasks = new ArrayList<>();

    public LiveTaskRecyclerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list are
     * not seen.
     */
    public void setTasks(List<LiveTaskModel.Task> list) {
        tasks.clear();
        tasks.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is computed per position, so the same task type always gets the same
        // layout.
        return tasks.get(position).getType() == LiveTaskModel.TASK_TYPE_TIP ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(viewType == 0 ? R.layout.item_live_task_head : R.layout.item_live_task, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LiveTaskModel.Task task = tasks.get(position);
        ((TextView) holder.itemView.findViewById(R.id.name)).setText(task.getTaskName());
        // Header rows stop after the name; their layout has no progress views.
        if (getItemViewType(position) == 0) {
            return;
        }
        ProgressBar progress = holder.itemView.findViewById(R.id.progress);
        // A target of 0 gives a maximum of 1, so the bar still has a valid range.
        progress.setMax(Math.max(task.getTaskNum(), 1));
        // Progress is capped at the target while the text is not. With a current value of 7 and a
        // target of 5, the bar is full and the text reads "7/5".
        progress.setProgress(Math.min(task.getNowValue(), task.getTaskNum()));
        ((TextView) holder.itemView.findViewById(R.id.num)).setText(task.getNowValue() + "/" + task.getTaskNum());
        ((TextView) holder.itemView.findViewById(R.id.reward)).setText("+" + task.getHot());
        // The done mark shows only when the task's status is true.
        holder.itemView.findViewById(R.id.done).setVisibility(task.getStatus() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }
}

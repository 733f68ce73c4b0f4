/*
 * Holds a list of game entries and binds each one to a child view holder. Tapping an entry posts a
 * CustomDrawerPopupEvent on the Bus with interaction set, the tapped game's id parsed as a long,
 * and a snapshot of all current entries. selectAll and updateData replace the list, with
 * updateData capping it at eight, and redraw everything. Fields are protected so a subclass can
 * swap the holder and the event it posts.
 */
package com.pelbelia.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.CustomSidebarChildModel;
import com.pelbelia.common.event.CustomDrawerPopupEvent;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.views.InteractionGamesChildViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The interaction games of the room drawer; a tap asks the drawer to start that game.
 */
public class InteractionGamesAdapter extends RecyclerView.Adapter {

    protected final Context context;
    /**
     * Passed through to each holder's setData on every bind.
     */
    protected final boolean useIcon;
    /**
     * Backing list, replaced as a whole by selectAll and updateData; subclasses read it directly.
     */
    protected final List<CustomSidebarChildModel> items = new ArrayList<>();

    public InteractionGamesAdapter(Context context, boolean useIcon) {
        this.context = context;
        this.useIcon = useIcon;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_live_new_role_fun_games_child_view, parent, false);
        // The holder gets the adapter's context, not the parent's.
        return new InteractionGamesChildViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InteractionGamesChildViewHolder viewHolder = (InteractionGamesChildViewHolder) holder;
        viewHolder.setData(items.get(position), useIcon);
        // A new callback is set on every bind, so a recycled holder drops the one from its
        // previous position.
        viewHolder.setItemViewClicks(new InteractionGamesChildViewHolder.InteractionGamesCallBack() {
            @Override
            public void onItemViewClicks(CustomSidebarChildModel model, boolean useIcon) {
                // Long.parseLong throws NumberFormatException when the id is null or not a plain
                // number. The entries are copied so later selectAll or updateData calls don't
                // change what the event carries.
                Bus.get().post(new CustomDrawerPopupEvent().setInteraction(true)
                        .setInteractionID(Long.parseLong(model.getId())).setChild(new ArrayList<>(items)));
            }
        });
    }

    /** Shows all games. */
    public void selectAll(List<CustomSidebarChildModel> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /** Shows the first eight games. */
    public void updateData(List<CustomSidebarChildModel> list) {
        items.clear();
        // addAll copies the elements out of the subList view, so the caller's list is not kept;
        // e.g. 11 games give 8 rows, 5 games give 5. A null list throws NullPointerException.
        items.addAll(list.size() > 8 ? list.subList(0, 8) : list);
        notifyDataSetChanged();
    }
}

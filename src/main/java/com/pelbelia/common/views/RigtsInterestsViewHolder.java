/*
 * Binds a rights-interests section: a title taken from the model and a four-column grid whose
 * items are built locally rather than taken from the model. Each setData call rebuilds three fixed
 * entries, noble, guard and fan club, each with a bundled icon. It hands them to a FunGamesAdapter
 * created once per holder with a false flag.
 */
package com.pelbelia.common.views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.adapter.FunGamesAdapter;
import com.pelbelia.common.bean.CustomSidebarChildModel;
import com.pelbelia.common.bean.CustomSidebarInfoModel;

import java.util.ArrayList;
import java.util.List;

public class RigtsInterestsViewHolder extends RecyclerView.ViewHolder {
    private TextView title;
    private RecyclerView childList;
    private FunGamesAdapter adapter;

    public RigtsInterestsViewHolder(View itemView) {
        super(itemView);

        title = itemView.findViewById(R.id.send_good_gift);
        childList = itemView.findViewById(R.id.child_list);
        title = itemView.findViewById(R.id.send_good_gift);
        childList = itemView.findViewById(R.id.child_list);
        adapter = new FunGamesAdapter(itemView.getContext(),false);
        childList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
        childList.setAdapter(adapter);
    }

    /**
     * Only the model's title is used; its other content does not affect the grid.
     */
    public void setData(CustomSidebarInfoModel model) {
        title.setText(model.getTitle());
        adapter.updateData(buildItems());
    }

    /**
     * Entries carry only a title and a resource icon, with no icon URL or activity id. The titles
     * come from the same string resources that NewRoleFunGamesChildViewHolder compares against for
     * its fan-club and guard badges.
     */
    private List buildItems() {
        List<CustomSidebarChildModel> list = new ArrayList<>();
        list.add(new CustomSidebarChildModel().setTitle(itemView.getContext().getString(R.string.noble)).setResIcon(R.mipmap.live_more_icon_aristocrat));
        list.add(new CustomSidebarChildModel().setTitle(itemView.getContext().getString(R.string.guard_guard)).setResIcon(R.mipmap.live_more_icon_guard));
        list.add(new CustomSidebarChildModel().setTitle(itemView.getContext().getString(R.string.fan_club)).setResIcon(R.mipmap.live_more_icon_fans));
        return list;
    }

}

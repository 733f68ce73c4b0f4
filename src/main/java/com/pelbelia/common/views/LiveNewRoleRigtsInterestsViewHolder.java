/*
 * Binds the rights section: the title comes from the model, but the list always holds three
 * locally built entries rather than the model's children. The constructor passes isRead to the
 * adapter and attaches it to a horizontal list. setData then rebuilds the fixed entries on each
 * call and hands them to updateData.
 */
package com.pelbelia.common.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.adapter.LiveNewRoleFunGamesAdapter;
import com.pelbelia.common.bean.CustomSidebarChildModel;
import com.pelbelia.common.bean.CustomSidebarInfoModel;

import java.util.ArrayList;
import java.util.List;

public class LiveNewRoleRigtsInterestsViewHolder extends RecyclerView.ViewHolder {

    private TextView titleView;
    private RecyclerView childList;
    private LiveNewRoleFunGamesAdapter adapter;
    private boolean checked = false;

    private Context context;
    public LiveNewRoleRigtsInterestsViewHolder(View view, boolean isRead, Context context) {
        super(view);
        this.context = context;
        titleView = view.findViewById(R.id.send_good_gift);
        childList = view.findViewById(R.id.child_list);

        titleView = view.findViewById(R.id.send_good_gift);
        childList = view.findViewById(R.id.child_list);
        // The false and isRead flags go to LiveNewRoleFunGamesAdapter unchanged; how they change
        // its items is decided there.
        adapter = new LiveNewRoleFunGamesAdapter(view.getContext(),false,isRead);
        childList.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        childList.setAdapter(adapter);
    }

    /**
     * Returns a new list in a fixed order: noble, guard, then fan club. Each entry has a title
     * from string resources and a bundled mipmap icon instead of a loaded image.
     */
    private List createChildList() {
        List<CustomSidebarChildModel> list = new ArrayList<>();
        CustomSidebarChildModel noble = new CustomSidebarChildModel();
        noble.setTitle(itemView.getContext().getString(R.string.noble));
        noble.setResIcon(R.mipmap.live_more_icon_aristocrat);
        list.add(noble);

        CustomSidebarChildModel guard = new CustomSidebarChildModel();
        guard.setTitle(itemView.getContext().getString(R.string.guard_guard));
        guard.setResIcon(R.mipmap.live_more_icon_guard);
        list.add(guard);

        CustomSidebarChildModel manager = new CustomSidebarChildModel();
        manager.setTitle(itemView.getContext().getString(R.string.fan_club));
        manager.setResIcon(R.mipmap.live_more_icon_fans);
        list.add(manager);
        return list;
    }

    public void setData(CustomSidebarInfoModel infoModel) {

        titleView.setText(infoModel.getTitle());
        // Any children carried by infoModel are ignored here; only its title is used.
        adapter.updateData(createChildList());
    }
}

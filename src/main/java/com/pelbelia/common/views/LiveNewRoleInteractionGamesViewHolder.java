/*
 * Binds a sidebar section as a title above a horizontal list of its child entries, using a
 * LiveNewRoleInteractionGamesAdapter that the constructor attaches once. setData copies the title
 * and passes the model's children straight to the adapter, with no expand or collapse handling.
 */
package com.pelbelia.common.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.adapter.LiveNewRoleInteractionGamesAdapter;
import com.pelbelia.common.bean.CustomSidebarChildModel;
import com.pelbelia.common.bean.CustomSidebarInfoModel;

import java.util.List;

public class LiveNewRoleInteractionGamesViewHolder extends RecyclerView.ViewHolder {

    private TextView titleView;
    private RecyclerView childList;
    private ImageView moreIcon;

    private LiveNewRoleInteractionGamesAdapter adapter;
    boolean expanded = true;

    public LiveNewRoleInteractionGamesViewHolder(View view, Context context) {
        super(view);
        titleView = view.findViewById(R.id.send_good_gift);
        childList = view.findViewById(R.id.child_list);
        moreIcon = view.findViewById(R.id.select_more_icon);
        adapter = new LiveNewRoleInteractionGamesAdapter(view.getContext(), true);
        // Items lay out left to right; the layout manager gets the passed context while the
        // adapter gets the view's own context.
        childList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        childList.setAdapter(adapter);
    }

    public void setData(CustomSidebarInfoModel infoModel) {
        List<CustomSidebarChildModel> childModelList = infoModel.getChild();

        titleView.setText(infoModel.getTitle());
        adapter.updateData(childModelList);
    }

}

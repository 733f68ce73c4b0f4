/*
 * Binds one sidebar section: a title and its child entries in a horizontal list, with a
 * more/collapse control shown only for long lists. The constructor attaches a
 * NewRoleFunGamesAdapter to the RecyclerView once, and setData must then be called to fill it.
 * Each setData call hands the child list to the adapter. It also registers a click handler that
 * switches the adapter between updateData and selectAll and flips the shared expanded flag.
 */
package com.pelbelia.common.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.adapter.NewRoleFunGamesAdapter;
import com.pelbelia.common.bean.CustomSidebarChildModel;
import com.pelbelia.common.bean.CustomSidebarInfoModel;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import java.util.List;

public class LiveNewRoleFunGamesViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private RecyclerView childList;
    private ImageView moreIcon;
    private TextView moreText;
    private TextView titleView;
    private NewRoleFunGamesAdapter adapter;
    /**
     * Starts true, so the first click takes the selectAll branch. setData resets it whenever
     * the holder is bound to another section.
     */
    boolean expanded = true;

    public LiveNewRoleFunGamesViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        titleView = view.findViewById(R.id.send_good_gift);
        childList = view.findViewById(R.id.child_list);
        moreIcon = view.findViewById(R.id.select_more_icon);
        moreText = view.findViewById(R.id.select_more);
        adapter = new NewRoleFunGamesAdapter(view.getContext(),true);
        childList.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        childList.setAdapter(adapter);
    }

    public void setData(CustomSidebarInfoModel infoModel) {
        List<CustomSidebarChildModel> childModelList = infoModel.getChild();
        // The control appears only with at least 8 children: 8 children give VISIBLE, 7 give GONE.
        itemView.findViewById(R.id.select_more_layout).setVisibility(childModelList.size() >= 8?View.VISIBLE:View.GONE);
        titleView.setText(infoModel.getTitle());
        adapter.updateData(childModelList);
        expanded = true;
        moreText.setText(R.string.moer);
        ImgLoader.display(itemView.getContext(),R.mipmap.icon_more_down,moreIcon);

        // Toggles between showing every item and the collapsed list
        ViewClicksAntiShake.clicksAntiShake(itemView.findViewById(R.id.select_more_layout), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                if (expanded) {
                    adapter.selectAll(childModelList);
                    moreText.setText(R.string.video_comment_collapsed);
                    // Label and arrow change together so the control offers the opposite action:
                    // after showing all items it shows the collapsed text with the up icon.
                    ImgLoader.display(itemView.getContext(),R.mipmap.icon_more_up,moreIcon);

                } else {
                    adapter.updateData(childModelList);
                    moreText.setText(R.string.moer);
                    ImgLoader.display(itemView.getContext(),R.mipmap.icon_more_down,moreIcon);
                }
                expanded = !expanded;
            }
        });
    }

}

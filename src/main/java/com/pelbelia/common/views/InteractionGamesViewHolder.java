/*
 * Binds one sidebar category row: a title plus a four-column grid of child entries, with a
 * more/collapse toggle that is shown only when there are enough children. The constructor wires
 * the grid and adapter once. setData fills the adapter and installs the toggle, which switches the
 * adapter between updateData and selectAll on the same child list and flips the shared collapsed
 * flag.
 */
package com.pelbelia.common.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.adapter.InteractionGamesAdapter;
import com.pelbelia.common.bean.CustomSidebarInfoModel;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import java.util.List;

public class InteractionGamesViewHolder extends RecyclerView.ViewHolder {
    private TextView titleText;
    private RecyclerView childList;
    private ImageView moreIcon;
    private TextView moreText;
    /**
     * Starts true, so the first click on the more layout calls selectAll; each click then flips
     * it.
     */
    boolean collapsed = true;
    private InteractionGamesAdapter adapter;

    public InteractionGamesViewHolder(@NonNull View itemView) {
        super(itemView);

        titleText = itemView.findViewById(R.id.send_good_gift);
        childList = itemView.findViewById(R.id.child_list);
        moreIcon = itemView.findViewById(R.id.select_more_icon);
        moreText = itemView.findViewById(R.id.select_more);
        adapter = new InteractionGamesAdapter(itemView.getContext(), true);
        childList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
        childList.setAdapter(adapter);
    }

    public void setData(CustomSidebarInfoModel data){
        List children = data.getChild();
        // Eight children fill two rows of the four-column grid. With 8 or more, the toggle layout
        // is VISIBLE; with 7 or fewer, it is GONE.
        itemView.findViewById(R.id.select_more_layout).setVisibility(children.size() >= 8 ? View.VISIBLE : View.GONE);
        titleText.setText(data.getTitle());
        adapter.updateData(children);
        collapsed = true;
        moreText.setText(R.string.moer);
        ImgLoader.display(itemView.getContext(), R.mipmap.icon_more_down, moreIcon);
        // Installed again on each setData call, so the callback captures this binding's children
        // list.
        ViewClicksAntiShake.clicksAntiShake(itemView.findViewById(R.id.select_more_layout), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                if (collapsed) {
                    adapter.selectAll(children);
                    moreText.setText(R.string.video_comment_collapsed);
                    ImgLoader.display(itemView.getContext(), R.mipmap.icon_more_up, moreIcon);
                } else {
                    adapter.updateData(children);
                    moreText.setText(R.string.moer);
                    ImgLoader.display(itemView.getContext(), R.mipmap.icon_more_down, moreIcon);
                }
                // Flipped after the branch has run, so the next click takes the opposite path.
                collapsed = !collapsed;
            }
        });
    }
}

/*
 * Binds one game tile in a list of interactive games: a rounded icon, a name and a "new" badge,
 * sized so that four and a half tiles span the screen width. The holder takes no action of its own
 * on a tap. It forwards the model and the icon choice to an InteractionGamesCallBack set through
 * setItemViewClicks.
 */
package com.pelbelia.common.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.CustomSidebarChildModel;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.SpUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public  class InteractionGamesChildBottomViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private RoundedImageView roundedImage;
    private TextView nameView;
    private InteractionGamesCallBack callBack;

    public InteractionGamesChildBottomViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        roundedImage = itemView.findViewById(R.id.fun_game_pic);
        nameView = itemView.findViewById(R.id.fun_game_name);
    }

    public void setData(CustomSidebarChildModel model, boolean useIcon) {
        // Tile width is the screen width divided by 4.5, truncated to int, so a 1080-pixel-wide
        // screen gives 240-pixel tiles. New layout params are set on every bind, replacing
        // whatever the parent assigned.
        itemView.setLayoutParams(new ViewGroup.LayoutParams((int) (context.getResources().getDisplayMetrics().widthPixels / 4.5), ViewGroup.LayoutParams.WRAP_CONTENT));
        // useIcon selects which model image is loaded, getIcon or getResIcon, and is passed back
        // unchanged in the click callback.
        if (useIcon) {
            ImgLoader.display(itemView.getContext(), model.getIcon(), roundedImage);
        } else {
            ImgLoader.display(itemView.getContext(), model.getResIcon(), roundedImage);
        }
        nameView.setText(model.getTitle());
        // The badge shows only when getSudGameIsNew is exactly "1" and SpUtil.isLiveGameNew
        // returns true for the game id. Any other value, null included, hides it, which also
        // clears a badge left over from a recycled bind.
        if (!TextUtils.isEmpty(model.getSudGameIsNew()) && TextUtils.equals(model.getSudGameIsNew(), "1") && SpUtil.isLiveGameNew(model.getId())) {
            itemView.findViewById(R.id.icon_new_game).setVisibility(View.VISIBLE);
        } else {
            itemView.findViewById(R.id.icon_new_game).setVisibility(View.GONE);
        }
        ViewClicksAntiShake.clicksAntiShake(itemView, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // The callback is read at tap time, so it may be set after setData; if none is
                // set, the tap is ignored.
                if (callBack != null) {
                    callBack.onItemViewClicks(model, useIcon);
                }
            }
        });
    }

    /**
     * A separate type from the identically shaped interface in InteractionGamesChildViewHolder, so
     * an implementation of one does not satisfy the other.
     */
    public interface InteractionGamesCallBack {
        void onItemViewClicks(CustomSidebarChildModel model, boolean useIcon);
    }

    public void setItemViewClicks(InteractionGamesCallBack callBack) {
        this.callBack = callBack;
    }
}

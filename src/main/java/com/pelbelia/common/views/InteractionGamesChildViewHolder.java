/*
 * Binds one game tile for the interactive games list: a rounded image, a title and a "new" badge.
 * Each tile is given a fixed width of one 4.5th of the screen. Taps do nothing inside the holder;
 * they are handed, with the bound model and the useIcon flag, to the InteractionGamesCallBack
 * registered through setItemViewClicks.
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

public class InteractionGamesChildViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private RoundedImageView roundedImage;
    private TextView nameView;
    private InteractionGamesCallBack callBack;

    public InteractionGamesChildViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        roundedImage = itemView.findViewById(R.id.fun_game_pic);
        nameView = itemView.findViewById(R.id.fun_game_name);
    }

    public void setData(CustomSidebarChildModel model, boolean useIcon) {
        // Width is computed from display metrics on every bind: widthPixels / 4.5, cast to int, so
        // a 720-pixel screen yields 160-pixel tiles. The height wraps the content.
        itemView.setLayoutParams(new ViewGroup.LayoutParams((int) (context.getResources().getDisplayMetrics().widthPixels / 4.5), ViewGroup.LayoutParams.WRAP_CONTENT));
        // When useIcon is true the image comes from getIcon, otherwise from getResIcon; the same
        // flag is reported back on tap.
        if (useIcon) {
            ImgLoader.display(itemView.getContext(), model.getIcon(), roundedImage);
        } else {
            ImgLoader.display(itemView.getContext(), model.getResIcon(), roundedImage);
        }
        nameView.setText(model.getTitle());
        // Both conditions must hold for the badge to show: the model's flag equals "1" and
        // SpUtil.isLiveGameNew is true for this id. The else branch matters because holders are
        // reused, and a badge from an earlier item must be hidden.
        if (!TextUtils.isEmpty(model.getSudGameIsNew()) && TextUtils.equals(model.getSudGameIsNew(), "1") && SpUtil.isLiveGameNew(model.getId())) {
            itemView.findViewById(R.id.icon_new_game).setVisibility(View.VISIBLE);
        } else {
            itemView.findViewById(R.id.icon_new_game).setVisibility(View.GONE);
        }
        ViewClicksAntiShake.clicksAntiShake(itemView, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Reading the field at tap time lets setItemViewClicks be called before or after
                // setData; a null callback makes the tap a no-op.
                if (callBack != null) {
                    callBack.onItemViewClicks(model, useIcon);
                }
            }
        });
    }

    /**
     * Implemented by the list's owner to decide what a tile tap does.
     */
    public interface InteractionGamesCallBack {
        void onItemViewClicks(CustomSidebarChildModel model, boolean useIcon);
    }

    public void setItemViewClicks(InteractionGamesCallBack callBack) {
        this.callBack = callBack;
    }
}

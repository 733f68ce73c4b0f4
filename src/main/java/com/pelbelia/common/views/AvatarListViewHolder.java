/*
 * Row holder for an avatar list: the constructor finds the rounded avatar view once, and setData
 * loads the playerObject's avatar into it through ImgLoader.
 */
package com.pelbelia.common.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.playerObject;
import com.pelbelia.common.glide.ImgLoader;

public class AvatarListViewHolder extends RecyclerView.ViewHolder {

    private RoundedImageView avatarView;

    public AvatarListViewHolder(View view) {
        super(view);
        avatarView = (RoundedImageView) view.findViewById(R.id.avatar);
    }

    public void setData(playerObject data) {
        ImgLoader.display(itemView.getContext(), data.getAvatar(), avatarView);
    }
}

/*
 * Binds one medal row of the achievements list: the image from getDisplaySrc, the dress name and
 * the dress description.
 */
package com.pelbelia.common.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.UserMedalListModel;
import com.pelbelia.common.glide.ImgLoader;

/**
 * One medal of the achievements list: its picture, name and description.
 */
public class MedalAchievementViewHolder extends RecyclerView.ViewHolder {

    private final ImageView medalImage;
    private final TextView nameView;
    private final TextView descriptionView;

    public MedalAchievementViewHolder(View itemView) {
        super(itemView);
        medalImage = itemView.findViewById(R.id.medal_image);
        nameView = itemView.findViewById(R.id.medal_name);
        descriptionView = itemView.findViewById(R.id.medal_description);
    }

    /**
     * Sets all three views on every bind, so a recycled row keeps nothing of the medal it showed
     * before.
     */
    public void showData(UserMedalListModel model) {
        ImgLoader.display(itemView.getContext(), model.getDisplaySrc(), medalImage);
        nameView.setText(model.getDressName());
        descriptionView.setText(model.getDressDescription());
    }
}

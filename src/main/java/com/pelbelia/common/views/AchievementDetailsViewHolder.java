/*
 * Binds one UserMedalModel to a list row: the constructor looks up the image view once, and
 * showData loads the medal's display source into it through ImgLoader.
 */
package com.pelbelia.common.views;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.UserMedalModel;
import com.pelbelia.common.glide.ImgLoader;

public class AchievementDetailsViewHolder extends RecyclerView.ViewHolder {

    private ImageView achievementImage;

    public AchievementDetailsViewHolder(@NonNull View itemView) {
        super(itemView);
        achievementImage = itemView.findViewById(R.id.achievement_img);
    }

    public void showData(UserMedalModel item){
        ImgLoader.display(itemView.getContext(),item.getDisplaySrc(),achievementImage);
    }

}

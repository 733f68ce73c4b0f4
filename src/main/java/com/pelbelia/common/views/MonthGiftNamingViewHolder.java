/*
 * Binds one row of the month's gift naming list: the gift's icon and name, the naming anchor's
 * avatar and name, and the naming user's avatar and name.
 */
package com.pelbelia.common.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.GiftWallModel;
import com.pelbelia.common.glide.ImgLoader;

/**
 * One gift of the month's naming list: the gift, and the anchor and user who named it.
 */
public class MonthGiftNamingViewHolder extends RecyclerView.ViewHolder {

    private final ImageView giftImage;
    private final TextView giftName;
    private final ImageView anchorAvatar;
    private final TextView anchorName;
    private final ImageView userAvatar;
    private final TextView userName;

    /**
     * The six views are looked up once per holder and reused on every rebind.
     */
    public MonthGiftNamingViewHolder(View itemView) {
        super(itemView);
        giftImage = itemView.findViewById(R.id.gift_image);
        giftName = itemView.findViewById(R.id.gift_name);
        anchorAvatar = itemView.findViewById(R.id.anchor_avatar);
        anchorName = itemView.findViewById(R.id.anchor_name);
        userAvatar = itemView.findViewById(R.id.user_avatar);
        userName = itemView.findViewById(R.id.user_name);
    }

    /**
     * Every view is overwritten on each bind, so a recycled row shows only this gift's data.
     */
    public void showData(GiftWallModel model) {
        ImgLoader.display(itemView.getContext(), model.getGifticon(), giftImage);
        giftName.setText(model.getGiftname());
        ImgLoader.display(itemView.getContext(), model.getNamingLiveAvatar(), anchorAvatar);
        anchorName.setText(model.getNamingLiveName());
        ImgLoader.display(itemView.getContext(), model.getNamingUserAvatar(), userAvatar);
        userName.setText(model.getNamingUserName());
    }
}

/*
 * Row for one red-packet winner, bound from a RedPacketGiftModel: the gift icon through the avatar
 * loader, the user's nickname and the needcoin value.
 */
package com.pelbelia.live.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.RedPacketGiftModel;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.live.R;

public class RedPacketLuckUserViewHolder extends RecyclerView.ViewHolder {
    private ImageView giftImage;
    private TextView giftName;
    private TextView giftNumber;

    public RedPacketLuckUserViewHolder(View itemView) {
        super(itemView);

        giftImage = itemView.findViewById(R.id.gift_image);
        giftName = itemView.findViewById(R.id.gift_name);
        giftNumber = itemView.findViewById(R.id.gift_number);
    }

    /**
     * Every bind overwrites all three views, so a recycled row shows nothing from its previous
     * item.
     */
    public void showData(RedPacketGiftModel item) {
        ImgLoader.displayAvatar(itemView.getContext(), item.getGifticon(), giftImage);
        giftName.setText(item.getUserNicename());
        giftNumber.setText(item.getNeedcoin());
    }
}

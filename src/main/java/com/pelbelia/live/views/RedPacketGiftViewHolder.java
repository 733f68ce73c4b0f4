/*
 * Row for one red-packet gift. The gift icon is loaded through the avatar loader, and the count is
 * shown as "X" followed by the number, so a gift number of 3 reads "X3".
 */
package com.pelbelia.live.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.RedPacketGiftModel;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.live.R;

public class RedPacketGiftViewHolder extends RecyclerView.ViewHolder {

    private ImageView giftIcon;
    private TextView giftName;

    public RedPacketGiftViewHolder(View itemView) {
        super(itemView);
        giftIcon = itemView.findViewById(R.id.gift_icon);
        giftName = itemView.findViewById(R.id.gift_name);
    }

    public void showData(RedPacketGiftModel item) {
        ImgLoader.displayAvatar(itemView.getContext(),item.getGifticon(),giftIcon);
        giftName.setText("X"+item.getGiftNum());
    }
}

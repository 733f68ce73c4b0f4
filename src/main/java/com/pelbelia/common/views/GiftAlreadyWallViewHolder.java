/*
 * Binds one gift the user already owns on the gift wall: its name, icon and count. A tap anywhere
 * on the row posts a GiftWallItemEvent on the Bus carrying the bound model.
 */
package com.pelbelia.common.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.GiftWallModel;
import com.pelbelia.common.event.GiftWallItemEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class GiftAlreadyWallViewHolder extends RecyclerView.ViewHolder {
    private ImageView iconView;
    private TextView titleView, numberView;

    public GiftAlreadyWallViewHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.gift_img);
        titleView = itemView.findViewById(R.id.gift_title);
        numberView = itemView.findViewById(R.id.gift_number);
    }

    public void showData(GiftWallModel model, boolean upStatus) {
        titleView.setText(model.getGiftname());
        // The count is prefixed with an asterisk, so a count of 12 reads "*12".
        numberView.setText("*" + model.getGiftCountNumber());
        ImgLoader.display(itemView.getContext(), model.getGifticon(), iconView);
        ViewClicksAntiShake.clicksAntiShake(itemView, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Posts the tapped model with unlit and csb both true. GiftWithoutWallViewHolder
                // posts the same event with both set to false; these two flags are the only
                // difference between the events from the two holders.
                Bus.get().post(new GiftWallItemEvent().setGiftWallModel(model).setUnlit(true).setCsb(true));
            }
        });
    }
}

/*
 * Binds one gift the user does not yet own on the gift wall, showing only its name and icon with
 * no count. A tap on the row posts a GiftWallItemEvent on the Bus.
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

public class GiftWithoutWallViewHolder extends RecyclerView.ViewHolder {
    private ImageView iconView;
    private TextView titleView;

    public GiftWithoutWallViewHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.gift_img);
        titleView = itemView.findViewById(R.id.gift_title);
    }

    public void showData(GiftWallModel model) {
        titleView.setText(model.getGiftname());
        ImgLoader.display(itemView.getContext(), model.getGifticon(), iconView);
        ViewClicksAntiShake.clicksAntiShake(itemView, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // unlit and csb are both false here, the opposite of GiftAlreadyWallViewHolder;
                // these flags are the only difference between the two holders' events.
                Bus.get().post(new GiftWallItemEvent().setGiftWallModel(model).setUnlit(false).setCsb(false));
            }
        });
    }
}

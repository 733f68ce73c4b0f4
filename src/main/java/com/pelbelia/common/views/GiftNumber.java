/*
 * Binds one preset gift quantity in the quantity list and colours it from the model. A tap posts
 * the quantity as a GiftNumberEvent, which GiftNumberPopup also receives and answers by closing.
 */
package com.pelbelia.common.views;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.GiftQuantityModel;
import com.pelbelia.common.event.GiftNumberEvent;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class GiftNumber extends RecyclerView.ViewHolder {
    private TextView quantityView;

    public GiftNumber(View itemView) {
        super(itemView);
        quantityView = itemView.findViewById(R.id.custom_quantity);
    }

    public void showData(GiftQuantityModel model) {
        quantityView.setText(model.getGiftQuantity());
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". It throws
        // IllegalArgumentException on anything else, including an empty string.
        quantityView.setTextColor(Color.parseColor(model.getFontColour()));
        ViewClicksAntiShake.clicksAntiShake(quantityView, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // The quantity text is sent unchanged as the event's count string.
                Bus.get().post(new GiftNumberEvent().setmCount(model.getGiftQuantity()));
            }
        });
    }
}

/*
 * Row holder for one guard price option. setData shows the option's opening time and discount,
 * marks the row selected when its price key matches the chosen model, and passes the row's price
 * to the caller's listener on click.
 */
package com.pelbelia.common.views;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.GuardPriceModel;

public class LiveBuyGuardSelectViewHolder extends RecyclerView.ViewHolder {
    TextView openingTimeText;
    TextView discountText;
    View itemLayout;

    public LiveBuyGuardSelectViewHolder(@NonNull View itemView) {
        super(itemView);
        openingTimeText = itemView.findViewById(R.id.opening_time);
        discountText = itemView.findViewById(R.id.discount);
        itemLayout = itemView.findViewById(R.id.layout);
    }

    public void setData(GuardPriceModel price, LiveBuyGuardSelectClickListener clickListener, GuardPriceModel typeModel) {
        // Keys are compared as strings through String.valueOf. A null typeModel means nothing is
        // chosen. Rows that do not match are reset to unselected.
        if (typeModel != null && TextUtils.equals(String.valueOf(price.getPriceKey()), String.valueOf(typeModel.getPriceKey()))){
            itemLayout.setSelected(true);
        } else {
            itemLayout.setSelected(false);
        }
        openingTimeText.setText(String.valueOf(price.getOpeningTime()));
        discountText.setText(String.valueOf(price.getDiscount()));
        itemView.setOnClickListener(v -> {
            // With a null listener, clicks on the row do nothing.
            if (clickListener != null) {
                clickListener.onClickListener(price);
            }
        });
    }

    public interface LiveBuyGuardSelectClickListener {
        void onClickListener(GuardPriceModel price);
    }
}

/*
 * Binds one wish gift cell: image, name and price from a GiftListModel, and a click callback on
 * the cell. The selected state is set separately through onSelect. The price row is shown only for
 * gifts whose type is "1".
 */
package com.pelbelia.common.views;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.GiftListModel;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class LiveNewWishGiftViewHolder extends RecyclerView.ViewHolder {

    private ImageView giftImg;
    private TextView nameView;
    private TextView priceView;

    public LiveNewWishGiftViewHolder(View view) {
        super(view);
        giftImg = view.findViewById(R.id.gift_img);
        nameView = view.findViewById(R.id.gift_name);
        priceView = view.findViewById(R.id.price);
    }

    public void onSelect(boolean select) {
        // Sets the selected state of the same cell view that receives the click callback in
        // setData.
        itemView.findViewById(R.id.wish_gift).setSelected(select);
    }

    public void setData(GiftListModel model, ViewClicksAntiShake.ViewClicksCallBack callBack) {
        ImgLoader.display(itemView.getContext(), model.getImg(),giftImg);
        nameView.setText(model.getName());
        priceView.setText(model.getPrice());
        ViewClicksAntiShake.clicksAntiShake(itemView.findViewById(R.id.wish_gift), callBack);

        // TextUtils.equals handles null, so a missing type compares unequal and hides the row.
        if (TextUtils.equals(model.getGiftType(),"1")) {
            itemView.findViewById(R.id.lin_price).setVisibility(View.VISIBLE);
        } else {
            itemView.findViewById(R.id.lin_price).setVisibility(View.GONE);
        }
    }
}

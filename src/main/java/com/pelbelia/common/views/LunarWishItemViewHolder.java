package com.pelbelia.common.views;

import android.view.View;

import com.pelbelia.common.bean.WishModel;

/**
 * One slot of the lunar-month wish list: the wish and its progress, with delete, plus and minus;
 * an empty slot when there is no wish. It binds as a seasonal slot does.
 */
public class LunarWishItemViewHolder extends SeasonalWishItemViewHolder {

    public LunarWishItemViewHolder(View itemView) {
        super(itemView);
    }

    public void steLunarWishData(final WishModel model, final int index, final LunarWishItemListener listener) {
        steSeasonalWish(model, index, listener);
    }

    public interface LunarWishItemListener extends SeasonalWishItemListener {
    }
}

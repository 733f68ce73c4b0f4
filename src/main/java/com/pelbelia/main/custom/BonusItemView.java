/*
 * An image view that shows the bonus icon when checked and no image when unchecked, so nothing
 * stays visible in the unchecked state.
 */
package com.pelbelia.main.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.pelbelia.common.custom.RatioImageView;
import com.pelbelia.main.R;

public class BonusItemView extends RatioImageView {

    public BonusItemView(Context context) {
        super(context);
    }

    public BonusItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BonusItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing null to setImageDrawable clears the image entirely instead of swapping in an
     * "unchecked" icon.
     */
    public void setChecked(boolean checked) {
        if (checked) {
            setImageResource(R.mipmap.icon_bonus_1);
        } else {
            setImageDrawable(null);
        }
    }
}

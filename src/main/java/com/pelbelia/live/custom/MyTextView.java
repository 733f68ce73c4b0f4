/*
 * Styles a tag chip from an ImpressBean. Both colour strings are parsed with fallbacks, then a
 * fresh 15dp rounded GradientDrawable is built as either a left-to-right gradient fill with white
 * text or a 1dp outline with text in the first colour.
 */
package com.pelbelia.live.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.live.bean.ImpressBean;

/**
 * One impression tag: its name on a rounded background in the tag's colours when checked, an
 * outline in the first colour otherwise. The bean is kept as the view's tag.
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBean(ImpressBean bean, boolean showBg) {
        setTag(bean);
        setText(bean.getName());
        int color = parse(bean.getColor(), Color.GRAY);
        // A missing or unparsable second colour falls back to the first, so the gradient becomes a
        // solid fill; a bad first colour falls back to gray.
        int color2 = parse(bean.getColor2(), color);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(DpUtil.dp2px(15));
        if (showBg && bean.isChecked()) {
            bg.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            bg.setColors(new int[]{color, color2});
            setTextColor(Color.WHITE);
        } else {
            bg.setStroke(DpUtil.dp2px(1), color);
            setTextColor(color);
        }
        setBackground(bg);
    }

    /**
     * Returns def for null, empty or malformed strings instead of letting parseColor throw.
     */
    private static int parse(String color, int def) {
        if (TextUtils.isEmpty(color)) {
            return def;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return def;
        }
    }
}

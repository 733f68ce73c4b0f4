/*
 * One choice inside a custom makeup part (types 201-210), shown as a colour swatch.
 */
package com.pelbelia.faceunity.entity;

import android.graphics.drawable.Drawable;

public class MakeupCustomBean extends ItemBean {
    private final Drawable imageDrawable;

    public MakeupCustomBean(String key, int beanType, Drawable imageDrawable) {
        super(key, 0, 0, beanType);
        this.imageDrawable = imageDrawable;
    }

    @Override
    public Drawable getImageDrawable() {
        return imageDrawable;
    }
}

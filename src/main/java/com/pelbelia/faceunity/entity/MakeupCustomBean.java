/*
 * One choice inside a custom makeup part (types 201-210), shown as a colour swatch.
 */
package com.pelbelia.faceunity.entity;

import android.graphics.drawable.Drawable;

public class MakeupCustomBean extends BaseBean {
    private final String key;
    private final int beanType;
    private final Drawable imageDrawable;

    public MakeupCustomBean(String key, int beanType, Drawable imageDrawable) {
        this.key = key;
        this.beanType = beanType;
        this.imageDrawable = imageDrawable;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public int getBeanType() {
        return beanType;
    }

    @Override
    public Drawable getImageDrawable() {
        return imageDrawable;
    }
}

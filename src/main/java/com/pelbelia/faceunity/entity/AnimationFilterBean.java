/*
 * A cartoon filter (type 800): its key, icon and the filter style number (0 is none).
 */
package com.pelbelia.faceunity.entity;

public class AnimationFilterBean extends ItemBean {
    private final int style;

    public AnimationFilterBean(String key, int imageRes, int style) {
        super(key, imageRes, 0, 800);
        this.style = style;
    }

    public int getStyle() {
        return style;
    }
}

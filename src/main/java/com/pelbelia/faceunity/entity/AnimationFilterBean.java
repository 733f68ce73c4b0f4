/*
 * A cartoon filter (type 800): its key, icon and the filter style number (0 is none).
 */
package com.pelbelia.faceunity.entity;

public class AnimationFilterBean extends BaseBean {
    private final String key;
    private final int imageRes;
    private final int style;

    public AnimationFilterBean(String key, int imageRes, int style) {
        this.key = key;
        this.imageRes = imageRes;
        this.style = style;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public int getImageRes() {
        return imageRes;
    }

    @Override
    public int getBeanType() {
        return 800;
    }

    public int getStyle() {
        return style;
    }
}

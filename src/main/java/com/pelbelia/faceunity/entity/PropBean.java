/*
 * A prop drawn on the face, a big head (type 400) or a sticker (type 600): its key, icon and
 * bundle; no bundle means no prop.
 */
package com.pelbelia.faceunity.entity;

public class PropBean extends BaseBean {
    private final String key;
    private final int imageRes;
    private final String path;
    private final int beanType;

    public PropBean(String key, int imageRes, String path, int beanType) {
        this.key = key;
        this.imageRes = imageRes;
        this.path = path;
        this.beanType = beanType;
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
        return beanType;
    }

    public String getPath() {
        return path;
    }
}

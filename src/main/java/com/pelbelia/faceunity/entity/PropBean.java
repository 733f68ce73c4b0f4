/*
 * A prop drawn on the face, a big head (type 400) or a sticker (type 600): its key, icon and
 * bundle; no bundle means no prop.
 */
package com.pelbelia.faceunity.entity;

public class PropBean extends ItemBean {
    private final String path;

    public PropBean(String key, int imageRes, String path, int beanType) {
        super(key, imageRes, 0, beanType);
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}

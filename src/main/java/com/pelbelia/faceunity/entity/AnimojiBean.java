/*
 * An animated avatar face (type 500): its key, icon and bundle; no bundle means none.
 */
package com.pelbelia.faceunity.entity;

public class AnimojiBean extends PropBean {

    public AnimojiBean(String key, int imageRes, String path) {
        super(key, imageRes, path, 500);
    }
}

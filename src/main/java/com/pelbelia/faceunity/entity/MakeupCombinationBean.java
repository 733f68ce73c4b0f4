/*
 * A ready-made makeup look (type 200): its key, icon, title and bundle; no bundle means no makeup.
 */
package com.pelbelia.faceunity.entity;

public class MakeupCombinationBean extends ItemBean {
    private final String bundlePath;

    public MakeupCombinationBean(String key, int imageRes, int desRes, String bundlePath) {
        super(key, imageRes, desRes, 200);
        this.bundlePath = bundlePath;
    }

    public String getBundlePath() {
        return bundlePath;
    }
}

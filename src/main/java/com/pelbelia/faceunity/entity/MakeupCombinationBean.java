/*
 * A ready-made makeup look (type 200): its key, icon, title and bundle; no bundle means no makeup.
 */
package com.pelbelia.faceunity.entity;

public class MakeupCombinationBean extends BaseBean {
    private final String key;
    private final int imageRes;
    private final int desRes;
    private final String bundlePath;

    public MakeupCombinationBean(String key, int imageRes, int desRes, String bundlePath) {
        this.key = key;
        this.imageRes = imageRes;
        this.desRes = desRes;
        this.bundlePath = bundlePath;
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
    public int getDesRes() {
        return desRes;
    }

    @Override
    public int getBeanType() {
        return 200;
    }

    public String getBundlePath() {
        return bundlePath;
    }
}

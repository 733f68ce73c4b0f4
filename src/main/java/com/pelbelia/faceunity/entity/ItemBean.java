/*
 * A panel item that holds its key, icon, title and bean type (0 where it has none).
 */
package com.pelbelia.faceunity.entity;

public class ItemBean extends BaseBean {
    private final String key;
    private final int imageRes;
    private final int desRes;
    private final int beanType;

    public ItemBean(String key, int imageRes, int desRes, int beanType) {
        this.key = key;
        this.imageRes = imageRes;
        this.desRes = desRes;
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
    public int getDesRes() {
        return desRes;
    }

    @Override
    public int getBeanType() {
        return beanType;
    }
}

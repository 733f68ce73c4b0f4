/*
 * A skin (101) or face shape (102) slider: the parameter key, its title, icon and range.
 */
package com.pelbelia.faceunity.entity;

public class FaceBeautyBean extends BaseBean {
    private final String key;
    private final int desRes;
    private final int imageRes;
    private final int beanType;
    private final ModelAttributeData modelAttributeData;

    public FaceBeautyBean(String key, int desRes, int imageRes, int beanType, ModelAttributeData modelAttributeData) {
        this.key = key;
        this.desRes = desRes;
        this.imageRes = imageRes;
        this.beanType = beanType;
        this.modelAttributeData = modelAttributeData;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public int getDesRes() {
        return desRes;
    }

    @Override
    public int getImageRes() {
        return imageRes;
    }

    @Override
    public int getBeanType() {
        return beanType;
    }

    @Override
    public ModelAttributeData getModelAttributeData() {
        return modelAttributeData;
    }
}

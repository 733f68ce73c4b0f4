/*
 * A skin (101) or face shape (102) slider: the parameter key, its title, icon and range.
 */
package com.pelbelia.faceunity.entity;

public class FaceBeautyBean extends ItemBean {
    private final ModelAttributeData modelAttributeData;

    public FaceBeautyBean(String key, int desRes, int imageRes, int beanType, ModelAttributeData modelAttributeData) {
        super(key, imageRes, desRes, beanType);
        this.modelAttributeData = modelAttributeData;
    }

    @Override
    public ModelAttributeData getModelAttributeData() {
        return modelAttributeData;
    }
}

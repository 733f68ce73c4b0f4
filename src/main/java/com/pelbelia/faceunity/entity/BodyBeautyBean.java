/*
 * A body beauty slider (type 300): the parameter key, its title, icon and range.
 */
package com.pelbelia.faceunity.entity;

public class BodyBeautyBean extends FaceBeautyBean {

    public BodyBeautyBean(String key, int desRes, int imageRes, ModelAttributeData modelAttributeData) {
        super(key, desRes, imageRes, 300, modelAttributeData);
    }
}

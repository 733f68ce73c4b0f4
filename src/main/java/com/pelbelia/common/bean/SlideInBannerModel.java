/*
 * Wraps the list of slide items read from the "slide" key. The constructor starts it empty, so
 * getSlide returns a list, not null, until setSlide stores another reference.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间图标Model
 */

public class SlideInBannerModel extends BaseModel {

    @SerializedName("slide")
    private List<SlideInfoModel> slide;

    public SlideInBannerModel(){
        slide=new ArrayList<>();
    }

    public List<SlideInfoModel> getSlide() {
        return slide;
    }

    /**
     * Stores the given reference as is, so passing null makes getSlide return null.
     */
    public SlideInBannerModel setSlide(List<SlideInfoModel> slide) {
        this.slide = slide;
        return this;
    }
}

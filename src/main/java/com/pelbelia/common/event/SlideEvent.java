/*
 * Wraps one boolean, isSlide, which defaults to false. setSlide returns this, so it chains after
 * construction.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;

public class SlideEvent extends BaseModel {
    private boolean isSlide;

    public boolean isSlide() {
        return isSlide;
    }

    public SlideEvent setSlide(boolean slide) {
        isSlide = slide;
        return this;
    }
}

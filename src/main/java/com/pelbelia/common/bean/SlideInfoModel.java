/*
 * Holds a slide's picture string, link string and integer type. Both strings start empty rather
 * than null, and the string setters return this so calls can be chained.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class SlideInfoModel extends BaseModel {
    @SerializedName("slide_pic")
    private String slidePic = "";
    @SerializedName("slide_url")
    private String slideUrl = "";
    @SerializedName("type")
    private int type;

    public String getSlidePic() {
        return slidePic;
    }

    public String getSlideUrl() {
        return slideUrl;
    }

    public int getType() {
        return type;
    }

    public SlideInfoModel setSlidePic(String slidePic) {
        this.slidePic = slidePic;
        return this;
    }

    public SlideInfoModel setSlideUrl(String slideUrl) {
        this.slideUrl = slideUrl;
        return this;
    }

    /**
     * Returns void, so unlike the other setters it ends a chain instead of continuing it.
     */
    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Holds one slide record: order, category, id and status values, plus name, description, content,
 * picture and link strings. Each field carries a SerializedName key matching its snake_case name and starts
 * at 0 or an empty string. Each field is read through a plain getter and written through a setter
 * that returns this.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class SlideModel extends BaseModel {
    @SerializedName("listorder")
    private long listorder = 0;
    @SerializedName("slide_cid")
    private long slideCid = 0;
    /**
     * Because of these defaults, a freshly built instance never returns null from a getter; only
     * passing null to a setter can make one do so.
     */
    @SerializedName("slide_content")
    private String slideContent = "";
    @SerializedName("slide_des")
    private String slideDes = "";
    @SerializedName("slide_id")
    private long slideId = 0;
    @SerializedName("slide_name")
    private String slideName = "";
    @SerializedName("slide_pic")
    private String slidePic = "";
    /**
     * Status is a plain long with no range check, so any value a setter receives is stored as
     * given.
     */
    @SerializedName("slide_status")
    private long slideStatus = 0;
    @SerializedName("slide_url")
    private String slideUrl = "";

    public long getListorder() {
        return listorder;
    }

    public long getSlideCid() {
        return slideCid;
    }

    public String getSlideContent() {
        return slideContent;
    }

    public String getSlideDes() {
        return slideDes;
    }

    public long getSlideId() {
        return slideId;
    }

    public String getSlideName() {
        return slideName;
    }

    public String getSlidePic() {
        return slidePic;
    }

    public long getSlideStatus() {
        return slideStatus;
    }

    public String getSlideUrl() {
        return slideUrl;
    }

    /**
     * Every setter returns this, so a record can be filled in one expression such as new
     * SlideModel().setSlideId(3).setSlideName(name).
     */
    public SlideModel setListorder(long listorder) {
        this.listorder = listorder;
        return this;
    }

    public SlideModel setSlideCid(long slideCid) {
        this.slideCid = slideCid;
        return this;
    }

    public SlideModel setSlideContent(String slideContent) {
        this.slideContent = slideContent;
        return this;
    }

    public SlideModel setSlideDes(String slideDes) {
        this.slideDes = slideDes;
        return this;
    }

    public SlideModel setSlideId(long slideId) {
        this.slideId = slideId;
        return this;
    }

    public SlideModel setSlideName(String slideName) {
        this.slideName = slideName;
        return this;
    }

    public SlideModel setSlidePic(String slidePic) {
        this.slidePic = slidePic;
        return this;
    }

    public SlideModel setSlideStatus(long slideStatus) {
        this.slideStatus = slideStatus;
        return this;
    }

    public SlideModel setSlideUrl(String slideUrl) {
        this.slideUrl = slideUrl;
        return this;
    }
}

/*
 * Holds an anchor's live preview announcement read from JSON: a LivePreview entry with a show
 * flag, content and a style image, plus a list of style strings. Both classes override toString to
 * print all their fields.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveAnchorSayModel extends BaseModel {

    @SerializedName("livePreview")
    private LivePreview livePreview;
    @SerializedName("style")
    private List<String> style;

    /**
     * Returns null when no preview was mapped or set; unlike the contact getters in
     * LiveAnchorCallMeModel, there is no lazy default.
     */
    public LivePreview getLivePreview() {
        return livePreview;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this model.
     */
    public List<String> getStyle() {
        return style;
    }

    public void setLivePreview(LivePreview livePreview) {
        this.livePreview = livePreview;
    }

    public void setStyle(List<String> style) {
        this.style = style;
    }

    @Override
    public String toString() {
        return "LiveAnchorSayModel{" +
                "livePreview=" + livePreview +
                ", style=" + style +
                '}';
    }

    /**
     * LivePreview is an inner, non-static class, so every instance is tied to an enclosing
     * LiveAnchorSayModel and must be created through one. Its fields carry no SerializedName keys, and
     * it does not extend BaseModel.
     */
    public class LivePreview {
        private int isShow;
        private String content;
        private String styleImage;

        public String getContent() {
            return content;
        }

        public int getIsShow() {
            return isShow;
        }

        public String getStyleImage() {
            return styleImage;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public void setStyleImage(String styleImage) {
            this.styleImage = styleImage;
        }

        @Override
        public String toString() {
            return "LivePreview{" +
                    "isShow=" + isShow +
                    ", content='" + content + '\'' +
                    ", styleImage='" + styleImage + '\'' +
                    '}';
        }
    }
}

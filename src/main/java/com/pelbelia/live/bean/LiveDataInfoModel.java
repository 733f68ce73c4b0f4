/*
 * Holds one labelled data item as a title, its value text and a color string, and extends
 * BaseModel. Three constructors cover the empty, full and colorless cases.
 */
package com.pelbelia.live.bean;

import com.pelbelia.common.bean.BaseModel;

public class LiveDataInfoModel  extends BaseModel {
    private String color;
    private String title;
    private String data;

    public String getColor() {
        return color;
    }

    public String getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Leaves all three fields null so they can be filled later through the setters.
     */
    public LiveDataInfoModel() {

    }
    public LiveDataInfoModel(String color, String title, String data) {
        this.color = color;
        this.title = title;
        this.data = data;
    }
    /**
     * Leaves color null, so anything reading getColor must handle a missing color.
     */
    public LiveDataInfoModel(String title, String data) {
        this.title = title;
        this.data = data;
    }
}

/*
 * Gson model with a type string and a link, filled from the JSON keys "type" and "link".
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class FaceBookUpModel extends BaseModel {
    /**
     * SerializedName pins the JSON key, so renaming the field won't break parsing.
     */
    @SerializedName("type")
    private String type;
    @SerializedName("link")
    private String link;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}

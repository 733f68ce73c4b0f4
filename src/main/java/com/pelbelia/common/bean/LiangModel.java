/*
 * Wraps one name String that starts as ""; IMLoginModel keeps one of these as its liang field.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class LiangModel extends BaseModel {


    @SerializedName("name")
    private String name = "";


    public String getName() {
        return name;
    }

    public LiangModel setName(String name) {
        this.name = name;
        return this;
    }
}

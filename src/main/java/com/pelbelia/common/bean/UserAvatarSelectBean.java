/*
 * One selectable avatar from a Gson-parsed reply: its id, image path and a checked state.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class UserAvatarSelectBean extends BaseModel {
    @SerializedName("id")
    private int id;
    @SerializedName("path")
    private String path;
    /**
     * checked is an int, not a boolean, so callers compare it with a number; a missing key gives
     * 0.
     */
    @SerializedName("checked")
    private int checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }
}

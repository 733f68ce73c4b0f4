/*
 * Holds a simple list item with id, name, thumb and href, mapped from JSON. Every field starts as
 * "" instead of null, so a getter returns "" for any field never assigned, unless a setter later
 * stores null. The setters return this for chaining.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class ListModel extends BaseModel {

    @SerializedName("id")
    private String id = "";
    @SerializedName("name")
    private String name = "";
    @SerializedName("thumb")
    private String thumb = "";
    @SerializedName("href")
    private String href = "";

    public String getHref() {
        return href;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public ListModel setHref(String href) {
        this.href = href;
        return this;
    }

    public ListModel setId(String id) {
        this.id = id;
        return this;
    }

    public ListModel setName(String name) {
        this.name = name;
        return this;
    }

    public ListModel setThumb(String thumb) {
        this.thumb = thumb;
        return this;
    }
}

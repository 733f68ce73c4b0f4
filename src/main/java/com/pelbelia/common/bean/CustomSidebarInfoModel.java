package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Describes one sidebar group: its id, type, display type, sort key, titles, link, new-game flag,
 * and a list of CustomSidebarChildModel entries in child. Each field is tied to the key string in
 * its SerializedName annotation. The setters return this so they can be chained.
 */
public class CustomSidebarInfoModel extends BaseModel {
    /**
     * Left null when never set, so callers must check for null before iterating.
     */
    @SerializedName("child")
    private List<CustomSidebarChildModel> child;
    @SerializedName("id")
    private String id;
    @SerializedName("show_type")
    private String showType;
    /**
     * Stored as a string, so sorting on the raw value ranks "10" before "2".
     */
    @SerializedName("sort")
    private String sort;
    @SerializedName("src")
    private String src;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("sud_game_is_new")
    private String sudGameIsNew;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;

    public List<CustomSidebarChildModel> getChild() {
        return child;
    }

    public String getId() {
        return id;
    }

    public String getShowType() {
        return showType;
    }

    public String getSort() {
        return sort;
    }

    public String getSrc() {
        return src;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSudGameIsNew() {
        return sudGameIsNew;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * The given list object is stored as is, so a caller that changes it afterwards changes this
     * group's children.
     */
    public CustomSidebarInfoModel setChild(List<CustomSidebarChildModel> child) {
        this.child = child;
        return this;
    }

    public CustomSidebarInfoModel setId(String id) {
        this.id = id;
        return this;
    }

    public CustomSidebarInfoModel setShowType(String showType) {
        this.showType = showType;
        return this;
    }

    public CustomSidebarInfoModel setSort(String sort) {
        this.sort = sort;
        return this;
    }

    public CustomSidebarInfoModel setSrc(String src) {
        this.src = src;
        return this;
    }

    public CustomSidebarInfoModel setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public CustomSidebarInfoModel setSudGameIsNew(String sudGameIsNew) {
        this.sudGameIsNew = sudGameIsNew;
        return this;
    }

    public CustomSidebarInfoModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomSidebarInfoModel setType(String type) {
        this.type = type;
        return this;
    }
}

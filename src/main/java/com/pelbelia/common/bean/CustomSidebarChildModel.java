/*
 * Describes one entry of a sidebar: its ids, parent id, activity id, titles, icon, link, ordering,
 * visibility, status and progress counts. Each field except resIcon is tied to the key string in
 * its SerializedName annotation. CustomSidebarInfoModel holds a list of these entries in its child field.
 * Setters return this, so values can be set in one chained expression. The numeric-looking values
 * (sort, need_num, now_num, is_show, status) stay strings, so any comparison or arithmetic needs
 * parsing by the caller.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class CustomSidebarChildModel extends BaseModel {
    @SerializedName("activity_id")
    private String activityId;
    @SerializedName("english")
    private String english;
    /**
     * Starts as "" rather than null, so getFlag returns an empty string until setFlag puts in
     * another value, null included.
     */
    @SerializedName("flag")
    private String flag = "";
    @SerializedName("icon")
    private String icon;
    @SerializedName("id")
    private String id;
    @SerializedName("is_show")
    private String isShow;
    /**
     * needNum and nowNum are both strings, so comparing them as text would order "10" before "9".
     * They must be parsed before they are compared.
     */
    @SerializedName("need_num")
    private String needNum;
    @SerializedName("now_num")
    private String nowNum;
    @SerializedName("parent_id")
    private String parentId;
    /**
     * Carries no SerializedName annotation, so it is filled only through setResIcon and is 0 until then.
     */
    private int resIcon;
    @SerializedName("show_type")
    private String showType;
    /**
     * The order is held as text, so sorting on the raw string ranks "10" before "2".
     */
    @SerializedName("sort")
    private String sort;
    @SerializedName("src")
    private String src;
    @SerializedName("status")
    private String status;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("sud_game_is_new")
    private String sudGameIsNew;
    @SerializedName("title")
    private String title;

    public String getActivityId() {
        return activityId;
    }

    public String getEnglish() {
        return english;
    }

    public String getFlag() {
        return flag;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getNeedNum() {
        return needNum;
    }

    public String getNowNum() {
        return nowNum;
    }

    public String getParentId() {
        return parentId;
    }

    /**
     * Returns 0 when setResIcon was never called, so callers need a check before treating it as a
     * real icon id.
     */
    public int getResIcon() {
        return resIcon;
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

    public String getStatus() {
        return status;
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

    public CustomSidebarChildModel setActivityId(String activityId) {
        this.activityId = activityId;
        return this;
    }

    public CustomSidebarChildModel setEnglish(String english) {
        this.english = english;
        return this;
    }

    /**
     * Passing null here overwrites the empty-string default.
     */
    public CustomSidebarChildModel setFlag(String flag) {
        this.flag = flag;
        return this;
    }

    public CustomSidebarChildModel setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public CustomSidebarChildModel setId(String id) {
        this.id = id;
        return this;
    }

    public CustomSidebarChildModel setIsShow(String isShow) {
        this.isShow = isShow;
        return this;
    }

    public CustomSidebarChildModel setNeedNum(String needNum) {
        this.needNum = needNum;
        return this;
    }

    public CustomSidebarChildModel setNowNum(String nowNum) {
        this.nowNum = nowNum;
        return this;
    }

    public CustomSidebarChildModel setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public CustomSidebarChildModel setResIcon(int resIcon) {
        this.resIcon = resIcon;
        return this;
    }

    public CustomSidebarChildModel setShowType(String showType) {
        this.showType = showType;
        return this;
    }

    public CustomSidebarChildModel setSort(String sort) {
        this.sort = sort;
        return this;
    }

    public CustomSidebarChildModel setSrc(String src) {
        this.src = src;
        return this;
    }

    public CustomSidebarChildModel setStatus(String status) {
        this.status = status;
        return this;
    }

    public CustomSidebarChildModel setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public CustomSidebarChildModel setSudGameIsNew(String sudGameIsNew) {
        this.sudGameIsNew = sudGameIsNew;
        return this;
    }

    public CustomSidebarChildModel setTitle(String title) {
        this.title = title;
        return this;
    }
}

/*
 * Carries a dismiss flag, a rightsInterests string, an activity id, ten boolean switches, a list
 * of CustomSidebarChildModel, an htmlUrl and a long interactionID. Every field but htmlUrl has a
 * non-null default: false, 0, an empty string or an empty list. Every setter returns this, so a
 * sender sets only the fields it needs in one chained expression and leaves the rest at their
 * defaults.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;
import com.pelbelia.common.bean.CustomSidebarChildModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出自定义抽屉弹窗
 */
public class NewRoleCustomDrawerPopupEvent extends BaseModel {
    private boolean isDisMiss=false;//是否要关闭抽屉
    private String rightsInterests="";//标题
    /**
     * 0 when setActivityId is never called.
     */
    private int activityId =0;
    private boolean screen = false;//屏幕
    /**
     * The boolean switches from screen through interaction are independent of one another and of
     * isDisMiss; any combination may be true.
     */
    private  boolean systemNotice = false;//系统公告
    private boolean online = false;//在线列表
    private boolean reportLayout = false;//举报
    private boolean refresh = false; //刷新
    private boolean effects = false; //礼物特效
    private boolean smallWindow = false;//全局小窗口
    private boolean qualitySelection = false;//清晰度选择
    private boolean fontSize = false;//字体大小
    private boolean interaction = false;//互动游戏
    /**
     * Starts as an empty list, but setChild stores the given reference as is, so null or a list
     * still held by the caller can end up here. getChild returns that same list, not a copy.
     */
    private List<CustomSidebarChildModel> child = new ArrayList<>();
    /**
     * No initializer, so null until setHtmlUrl is called, unlike rightsInterests, which starts as
     * an empty string.
     */
    private String htmlUrl;
    /**
     * A long, unlike the int activityId, and 0 when unset.
     */
    private long interactionID;

    public int getActivityId() {
        return activityId;
    }

    public List<CustomSidebarChildModel> getChild() {
        return child;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public long getInteractionID() {
        return interactionID;
    }

    public String getRightsInterests() {
        return rightsInterests;
    }

    public boolean isDisMiss() {
        return isDisMiss;
    }

    public boolean isEffects() {
        return effects;
    }

    public boolean isFontSize() {
        return fontSize;
    }

    public boolean isInteraction() {
        return interaction;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isQualitySelection() {
        return qualitySelection;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isReportLayout() {
        return reportLayout;
    }
    public boolean isScreen() {
        return screen;
    }

    public boolean isSmallWindow() {
        return smallWindow;
    }

    public boolean isSystemNotice() {
        return systemNotice;
    }

    public NewRoleCustomDrawerPopupEvent setActivityId(int activityId) {
        this.activityId = activityId;
        return this;
    }

    public NewRoleCustomDrawerPopupEvent setChild(List<CustomSidebarChildModel> child) {
        this.child = child;
        return this;
    }

    public NewRoleCustomDrawerPopupEvent setDisMiss(boolean disMiss) {
        isDisMiss = disMiss;
        return this;
    }

    public NewRoleCustomDrawerPopupEvent setEffects(boolean effects) {
        this.effects = effects;
        return this;
    }

    public NewRoleCustomDrawerPopupEvent setFontSize(boolean fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public NewRoleCustomDrawerPopupEvent setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
        return this;
    }

    public NewRoleCustomDrawerPopupEvent setInteraction(boolean interaction) {
        this.interaction = interaction;
        return this;
    }

    public NewRoleCustomDrawerPopupEvent setInteractionID(long interactionID) {
        this.interactionID = interactionID;
        return this;
    }

    public NewRoleCustomDrawerPopupEvent setOnline(boolean online) {
        this.online = online;
        return this;
    }

    public NewRoleCustomDrawerPopupEvent setQualitySelection(boolean qualitySelection) {
        this.qualitySelection = qualitySelection;
        return this;
    }

    public NewRoleCustomDrawerPopupEvent setRefresh(boolean refresh) {
        this.refresh = refresh;
        return this;
    }

    public NewRoleCustomDrawerPopupEvent setReportLayout(boolean reportLayout) {
        this.reportLayout = reportLayout;
        return this;
    }

    public NewRoleCustomDrawerPopupEvent setRightsInterests(String rightsInterests) {
        this.rightsInterests = rightsInterests;
        return this;
    }

    public NewRoleCustomDrawerPopupEvent setScreen(boolean screen) {
        this.screen = screen;
        return this;
    }

    public NewRoleCustomDrawerPopupEvent setSmallWindow(boolean smallWindow) {
        this.smallWindow = smallWindow;
        return this;
    }

    public NewRoleCustomDrawerPopupEvent setSystemNotice(boolean systemNotice) {
        this.systemNotice = systemNotice;
        return this;
    }
}

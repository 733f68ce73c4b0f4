/*
 * An event carrying a set of independent boolean switches, an activity id, an HTML URL, an
 * interaction ID, a rights string and a list of CustomSidebarChildModel children. Each setter
 * returns the same instance, so one chained expression can set several values while every
 * untouched flag stays false. Receivers read the flags through the is-getters and the other values
 * through the get-getters.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;
import com.pelbelia.common.bean.CustomSidebarChildModel;

import java.util.ArrayList;
import java.util.List;

public class CustomDrawerPopupEvent extends BaseModel {
    /**
     * Starts at 0 and holds that value until setActivityId is called.
     */
    private int activityId = 0;
    // 权益
    private String rightsInterests = "";
    private boolean screen = false;
    private boolean systemNotice = false;
    private boolean online = false;
    private boolean reportLayout = false;
    private boolean refresh = false;
    private boolean effects = false;
    private boolean smallWindow = false;
    private boolean qualitySelection = false;
    private boolean fontSize = false;
    private boolean interaction = false;
    /**
     * Has no initializer, so it is null until setHtmlUrl is called.
     */
    private String htmlUrl;
    /**
     * The field is named isDisMiss, so its getter is isDisMiss and its setter is setDisMiss.
     */
    private boolean isDisMiss = false;
    /**
     * Starts as an empty ArrayList, so getChild returns a non-null list by default. setChild
     * replaces the reference, and a null passed there is stored as it is.
     */
    private List<CustomSidebarChildModel> child = new ArrayList<>();
    /**
     * Has no explicit initializer, but as a long field it still starts at 0.
     */
    private long interactionID;

    public int getActivityId() {
        return activityId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * event.
     */
    public List<CustomSidebarChildModel> getChild() {
        return child;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public long getInteractionID() {
        return interactionID;
    }

    /**
     * rightsInterests starts as an empty string rather than null, and it changes only when
     * setRightsInterests stores a new value.
     */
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

    public CustomDrawerPopupEvent setActivityId(int activityId) {
        this.activityId = activityId;
        return this;
    }

    /**
     * Stores the given reference without copying it, so later changes to the caller's list are
     * seen here.
     */
    public CustomDrawerPopupEvent setChild(List<CustomSidebarChildModel> child) {
        this.child = child;
        return this;
    }

    public CustomDrawerPopupEvent setDisMiss(boolean disMiss) {
        isDisMiss = disMiss;
        return this;
    }

    public CustomDrawerPopupEvent setEffects(boolean effects) {
        this.effects = effects;
        return this;
    }

    public CustomDrawerPopupEvent setFontSize(boolean fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public CustomDrawerPopupEvent setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
        return this;
    }

    public CustomDrawerPopupEvent setInteraction(boolean interaction) {
        this.interaction = interaction;
        return this;
    }

    public CustomDrawerPopupEvent setInteractionID(long interactionID) {
        this.interactionID = interactionID;
        return this;
    }

    public CustomDrawerPopupEvent setOnline(boolean online) {
        this.online = online;
        return this;
    }

    public CustomDrawerPopupEvent setQualitySelection(boolean qualitySelection) {
        this.qualitySelection = qualitySelection;
        return this;
    }

    public CustomDrawerPopupEvent setRefresh(boolean refresh) {
        this.refresh = refresh;
        return this;
    }

    public CustomDrawerPopupEvent setReportLayout(boolean reportLayout) {
        this.reportLayout = reportLayout;
        return this;
    }

    public CustomDrawerPopupEvent setRightsInterests(String rightsInterests) {
        this.rightsInterests = rightsInterests;
        return this;
    }

    public CustomDrawerPopupEvent setScreen(boolean screen) {
        this.screen = screen;
        return this;
    }

    public CustomDrawerPopupEvent setSmallWindow(boolean smallWindow) {
        this.smallWindow = smallWindow;
        return this;
    }

    public CustomDrawerPopupEvent setSystemNotice(boolean systemNotice) {
        this.systemNotice = systemNotice;
        return this;
    }
}

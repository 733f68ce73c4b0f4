/*
 * Carries the display data for one banner item: an open flag, an image resource id, names, avatar
 * strings, an int guardOpen and a gradient colour array. Each setter returns the same instance, so
 * a caller can build a fully configured item in one chained expression. It implements BaseBannerInfo, and
 * both XBanner accessors return null, so no URL or title comes from this model.
 */
package com.pelbelia.live.bean;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

public class BuyGuardBannerModel implements BaseBannerInfo {

    private boolean open;
    private int guardImage;
    private String name;
    private String guardianMedal;//守护者勋章
    private String userAvatar;
    private String liveAvatar;
    private int guardOpen;
    /**
     * The array reference is stored and returned as passed, so a caller that later edits the array
     * also changes what this model returns.
     */
    private int[] gradientColors; //背景渐变颜色

    /**
     * Returns null until setGradientColors has been called.
     */
    public int[] getGradientColors() {
        return gradientColors;
    }

    /**
     * Returns this for chaining, as every setter in the class does.
     */
    public BuyGuardBannerModel setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
        return this;
    }

    public int getGuardImage() {
        return guardImage;
    }

    public BuyGuardBannerModel setGuardImage(int guardImage) {
        this.guardImage = guardImage;
        return this;
    }
    public int getGuardOpen() {
        return guardOpen;
    }

    public BuyGuardBannerModel setGuardOpen(int guardOpen) {
        this.guardOpen = guardOpen;
        return this;
    }

    public String getGuardianMedal() {
        return guardianMedal;
    }

    public BuyGuardBannerModel setGuardianMedal(String guardianMedal) {
        this.guardianMedal = guardianMedal;
        return this;
    }

    public String getLiveAvatar() {
        return liveAvatar;
    }

    public BuyGuardBannerModel setLiveAvatar(String liveAvatar) {
        this.liveAvatar = liveAvatar;
        return this;
    }

    public String getName() {
        return name;
    }

    public BuyGuardBannerModel setName(String name) {
        this.name = name;
        return this;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public BuyGuardBannerModel setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
        return this;
    }

    public boolean isOpen() {
        return open;
    }

    public BuyGuardBannerModel setOpen(boolean open) {
        this.open = open;
        return this;
    }

    /**
     * Always returns null; any image for the banner has to come from the other fields, such as
     * guardImage.
     */
    public Object getXBannerUrl() {
        return null;
    }

    @Override
    public String getXBannerTitle() {
        return null;
    }
}

/*
 * Holds app-wide settings sent by the server, each with a getter and setter. Most values are
 * strings or string arrays kept as received, and the getters return the stored objects themselves.
 * isSw is stored as an int and read back as a boolean that is true only for exactly 1.
 */
package com.pelbelia.common.bean;

import java.util.List;

/**
 * The app config from the server (Home.getConfig).
 */
public class ConfigBean {
    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<LiveClassBean> liveClass;
    private String liveWxShareUrl;
    /**
     * Raw flag; any value other than 1, such as 0, 2 or -1, reads as false in isSw().
     */
    private int isSw;
    private String customerServerUrl;
    private String coinName;
    private String goldCoinName;
    private String votesName;
    /**
     * Kept as text; parse it before using it as a number.
     */
    private String anchorPkTime;
    private String beautySdkType;
    private String beauty360TieZhiUrl;
    /**
     * Each inner array is read as one room type; nothing here checks that an inner array has two
     * entries, so callers indexing into it must.
     */
    private String[][] liveType;
    /**
     * Amounts stay strings; parse them before doing arithmetic.
     */
    private String[] liveTimeCoin;

    public List<LiveClassBean> getLiveClass() {
        return liveClass;
    }

    public void setLiveClass(List<LiveClassBean> liveClass) {
        this.liveClass = liveClass;
    }

    public String getLiveWxShareUrl() {
        return liveWxShareUrl;
    }

    public void setLiveWxShareUrl(String liveWxShareUrl) {
        this.liveWxShareUrl = liveWxShareUrl;
    }

    /** Whether rooms run on the Agora SDK (else on Rong). */
    public boolean isSw() {
        return isSw == 1;
    }

    public void setIsSw(int isSw) {
        this.isSw = isSw;
    }

    public String getCustomerServerUrl() {
        return customerServerUrl;
    }

    public void setCustomerServerUrl(String customerServerUrl) {
        this.customerServerUrl = customerServerUrl;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public String getGoldCoinName() {
        return goldCoinName;
    }

    public void setGoldCoinName(String goldCoinName) {
        this.goldCoinName = goldCoinName;
    }

    public String getVotesName() {
        return votesName;
    }

    public void setVotesName(String votesName) {
        this.votesName = votesName;
    }

    public String getAnchorPkTime() {
        return anchorPkTime;
    }

    public void setAnchorPkTime(String anchorPkTime) {
        this.anchorPkTime = anchorPkTime;
    }

    public String getBeautySdkType() {
        return beautySdkType;
    }

    public void setBeautySdkType(String beautySdkType) {
        this.beautySdkType = beautySdkType;
    }

    public String getBeauty360TieZhiUrl() {
        return beauty360TieZhiUrl;
    }

    public void setBeauty360TieZhiUrl(String beauty360TieZhiUrl) {
        this.beauty360TieZhiUrl = beauty360TieZhiUrl;
    }

    /** Room types as [id, name] pairs. */
    public String[][] getLiveType() {
        return liveType;
    }

    public void setLiveType(String[][] liveType) {
        this.liveType = liveType;
    }

    /** The coin amounts a timed room may cost. */
    public String[] getLiveTimeCoin() {
        return liveTimeCoin;
    }

    public void setLiveTimeCoin(String[] liveTimeCoin) {
        this.liveTimeCoin = liveTimeCoin;
    }
}

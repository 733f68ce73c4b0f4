/*
 * A mutable holder for the many values one call can carry: a method string, payload strings such
 * as data, image, ids, order and amount text, two int positions, a CoolConfig and a list of
 * VideoBean. Every setter stores its argument and returns this. A sender therefore fills, in one
 * chained expression, only the fields a given method needs, and the rest keep their defaults.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;
import com.pelbelia.common.bean.CoolConfig;
import com.pelbelia.common.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

public class JavascriptInterfaceEvent extends BaseModel {
    /**
     * Starts as an empty string rather than null, so getMethod() on an event where it was never
     * set returns "" and equals checks on it do not hit a null.
     */
    private String method ="";
    /**
     * data, image, name, orderNumber, productId, moneyUsd, liveId, userId and isClose have no
     * initializer and stay null until set, so readers must allow for null.
     */
    private String data;
    private String image;
    private String svg ="";
    private String name;
    private String orderNumber;
    private String productId;
    /**
     * The amount is kept as text, not a number, so any parsing falls to whoever reads it.
     */
    private String moneyUsd;
    private String liveId;
    private int position;
    private int indexInto;
    private String userId;
    /**
     * A String, unlike the boolean isUpdataUser, so it holds whatever text the sender puts in, and
     * it is null when unset.
     */
    private String isClose;
    private boolean isUpdataUser;
    /**
     * Empty string by default, like method and svg.
     */
    private String postsId ="";
    private CoolConfig coolConfig;
    /**
     * Starts as an empty list, so a fresh event never returns null here, but setVideoBeanList
     * stores the given reference as is, null included.
     */
    private List<VideoBean> videoBeanList = new ArrayList<>();

    public CoolConfig getCoolConfig() {
        return coolConfig;
    }

    public String getData() {
        return data;
    }

    public String getImage() {
        return image;
    }

    public int getIndexInto() {
        return indexInto;
    }

    public String getIsClose() {
        return isClose;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getMethod() {
        return method;
    }

    public String getMoneyUsd() {
        return moneyUsd;
    }

    public String getName() {
        return name;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getPosition() {
        return position;
    }

    public String getPostsId() {
        return postsId;
    }

    public String getProductId() {
        return productId;
    }

    public String getSvg() {
        return svg;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it show up in this event.
     */
    public List<VideoBean> getVideoBeanList() {
        return videoBeanList;
    }

    public boolean isUpdataUser() {
        return isUpdataUser;
    }

    public JavascriptInterfaceEvent setCoolConfig(CoolConfig coolConfig) {
        this.coolConfig = coolConfig;
        return this;
    }

    public JavascriptInterfaceEvent setData(String data) {
        this.data = data;
        return this;
    }

    public JavascriptInterfaceEvent setImage(String image) {
        this.image = image;
        return this;
    }

    public JavascriptInterfaceEvent setIndexInto(int indexInto) {
        this.indexInto = indexInto;
        return this;
    }

    public JavascriptInterfaceEvent setIsClose(String isClose) {
        this.isClose = isClose;
        return this;
    }

    public JavascriptInterfaceEvent setLiveId(String liveId) {
        this.liveId = liveId;
        return this;
    }

    public JavascriptInterfaceEvent setMethod(String method) {
        this.method = method;
        return this;
    }

    public JavascriptInterfaceEvent setMoneyUsd(String moneyUsd) {
        this.moneyUsd = moneyUsd;
        return this;
    }

    public JavascriptInterfaceEvent setName(String name) {
        this.name = name;
        return this;
    }

    public JavascriptInterfaceEvent setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }

    public JavascriptInterfaceEvent setPosition(int position) {
        this.position = position;
        return this;
    }

    public JavascriptInterfaceEvent setPostsId(String postsId) {
        this.postsId = postsId;
        return this;
    }

    public JavascriptInterfaceEvent setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public JavascriptInterfaceEvent setSvg(String svg) {
        this.svg = svg;
        return this;
    }

    public JavascriptInterfaceEvent setUpdataUser(boolean updataUser) {
        isUpdataUser = updataUser;
        return this;
    }

    public JavascriptInterfaceEvent setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public JavascriptInterfaceEvent setVideoBeanList(List<VideoBean> videoBeanList) {
        this.videoBeanList = videoBeanList;
        return this;
    }
}

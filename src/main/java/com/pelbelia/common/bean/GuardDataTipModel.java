/*
 * Describes one guard tier: type, name, privilege texts, open and close images, an open flag and a
 * list of GuardPriceModel prices. Setters return this so calls can be chained, e.g. new
 * GuardDataTipModel().setGuardType(1).setGuardName(name). The open flag is kept as the raw string
 * returned by getIsOpen and is read as a boolean through isOpen.
 */
package com.pelbelia.common.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuardDataTipModel extends BaseModel {

    @SerializedName("guard_type")
    private int guardType;
    @SerializedName("guard_name")
    private String guardName;
    @SerializedName("guard_privilege")
    private List<String> guardPrivilege;
    @SerializedName("open_img")
    private String openImg;
    @SerializedName("close_img")
    private String closeImg;
    @SerializedName("is_open")
    private String isOpen;
    /**
     * The list reference is stored and returned without copying, and it may be null.
     */
    @SerializedName("price")
    private List<GuardPriceModel> price;

    public int getGuardType() {
        return guardType;
    }

    public GuardDataTipModel setGuardType(int guardType) {
        this.guardType = guardType;
        return this;
    }

    public String getGuardName() {
        return guardName;
    }

    public GuardDataTipModel setGuardName(String guardName) {
        this.guardName = guardName;
        return this;
    }

    public List<String> getGuardPrivilege() {
        return guardPrivilege;
    }

    public GuardDataTipModel setGuardPrivilege(List<String> guardPrivilege) {
        this.guardPrivilege = guardPrivilege;
        return this;
    }

    public String getOpenImg() {
        return openImg;
    }

    public GuardDataTipModel setOpenImg(String openImg) {
        this.openImg = openImg;
        return this;
    }

    public String getCloseImg() {
        return closeImg;
    }

    public GuardDataTipModel setCloseImg(String closeImg) {
        this.closeImg = closeImg;
        return this;
    }

    public List<GuardPriceModel> getPrice() {
        return price;
    }

    public GuardDataTipModel setPrice(List<GuardPriceModel> price) {
        this.price = price;
        return this;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public GuardDataTipModel setIsOpen(String isOpen) {
        this.isOpen = isOpen;
        return this;
    }

    /**
     * True only when the stored string is exactly "1". TextUtils.equals makes a null field give
     * false rather than throw, and values such as "true" or " 1" also give false.
     */
    public boolean isOpen(){
        return TextUtils.equals(isOpen,"1");
    }
}

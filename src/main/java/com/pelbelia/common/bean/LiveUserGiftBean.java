/*
 * Extends the shared user bean with three extra values used for gift effects: a contribution
 * amount kept as text, a guard type and nub. hasContribution checks whether a non-zero
 * contribution is present. Parcel writing and reading go through UserBean, then these three values.
 */
package com.pelbelia.common.bean;

import android.os.Parcel;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

//礼物特效使用字段
public class LiveUserGiftBean extends UserBean {
    private String contribution;//贡献值
    private int guardType;//守护
    private int nub;


    public String getContribution() {
        return contribution;
    }

    @JSONField(name = "guard_type")
    public int getGuardType() {
        return guardType;
    }

    public int getNub() {
        return nub;
    }

    /**
     * Returns false for null, empty or the exact text 0. Any other text counts as a contribution,
     * including 0.0 or 00, because the check compares strings and does not parse a number.
     */
    public boolean hasContribution() {
        return !TextUtils.isEmpty(contribution) && !"0".equals(contribution);
    }

    public void setContribution(String contribution) {
        this.contribution = contribution;
    }

    @JSONField(name = "guard_type")
    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public void setNub(int nub) {
        this.nub = nub;
    }

    /**
     * Prints the three fields of this class first, then the inherited UserBean fields, which it
     * reads directly because they are visible to this subclass.
     */
    @Override
    public String toString() {
        return "LiveUserGiftBean{" +
                "contribution='" + contribution + '\'' +
                ", guardType=" + guardType +
                ", nub=" + nub +
                ", id='" + id + '\'' +
                ", userNiceName='" + userNiceName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", avatarThumb='" + avatarThumb + '\'' +
                ", sex=" + sex +
                ", signature='" + signature + '\'' +
                ", coin='" + coin + '\'' +
                ", gold='" + gold + '\'' +
                ", votes='" + votes + '\'' +
                ", consumption='" + consumption + '\'' +
                ", votestotal='" + votestotal + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", location='" + location + '\'' +
                ", birthday='" + birthday + '\'' +
                ", level=" + level +
                ", levelAnchor=" + levelAnchor +
                ", lives=" + lives +
                ", follows=" + follows +
                ", fans=" + fans +
                ", vip=" + vip +
                ", liang=" + liang +
                ", car=" + car +
                ", medal_level=" + medal_level +
                ", medal_name='" + medal_name + '\'' +
                ", Dress=" + Dress +
                ", noble_id='" + noble_id + '\'' +
                ", yuanbao='" + yuanbao + '\'' +
                '}';
    }

    /**
     * Delegates to UserBean, then writes contribution, guardType and nub.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(contribution);
        dest.writeInt(guardType);
        dest.writeInt(nub);
    }

    /**
     * Leaves every field at its default value.
     */
    public LiveUserGiftBean() {
    }

    /**
     * Reads through UserBean's constructor, then reads contribution, guardType and nub.
     */
    public LiveUserGiftBean(Parcel in) {
        super(in);
        contribution = in.readString();
        guardType = in.readInt();
        nub = in.readInt();
    }

    public static final Creator<LiveUserGiftBean> CREATOR = new Creator<LiveUserGiftBean>() {
        @Override
        public LiveUserGiftBean createFromParcel(Parcel in) {
            return new LiveUserGiftBean(in);
        }

        @Override
        public LiveUserGiftBean[] newArray(int size) {
            return new LiveUserGiftBean[size];
        }
    };
}

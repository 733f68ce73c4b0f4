/*
 * A ranking entry. It is a user itself, through UserBean, and adds a long total for the ranking
 * value and a separate nested UserBean in userinfo. toString prints the inherited fields and total
 * but not userinfo.
 */
package com.pelbelia.common.bean;

import android.os.Parcelable;

public class LiveUserRankBean extends UserBean implements Parcelable {
    /**
     * Kept as a long, so large ranking totals do not have to fit in an int.
     */
    private long total;
    /**
     * Held apart from the inherited user fields; nothing here copies values between the two, so
     * each is filled on its own.
     */
    private UserBean userinfo;

    public long getTotal() {
        return total;
    }

    public UserBean getUserinfo() {
        return userinfo;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setUserinfo(UserBean userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * Reads the inherited fields directly and leaves userinfo out of the text.
     */
    @Override
    public String toString() {
        return "LiveUserRankBean{" +
                "id='" + id + '\'' +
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
                ", total=" + total +
                '}';
    }
}

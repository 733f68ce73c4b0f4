/*
 * Carries one ranking row: the user's id, name, avatar and sex, whether they are live or followed
 * as int flags, and their total coins already formatted as text. hide marks the row for anonymous
 * display, and its setter returns the bean so it can be set while building a row.
 */
package com.pelbelia.main.bean;

import androidx.annotation.NonNull;

/**
 * A row of a ranking list. hide: the row is shown as an anonymous entry.
 */
public class ListBean {
    private String uid;
    private String userNiceName;
    private String avatar;
    /**
     * sex, islive and attention are stored as plain ints with no range checks; the shown code
     * gives their values no meaning.
     */
    private int sex;
    private int islive;
    private int attention;
    /**
     * Already formatted text. No number is kept, so totals can't be compared or summed from this
     * bean.
     */
    private String totalCoinFormat;
    private String dress_head;
    private boolean hide;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getIslive() {
        return islive;
    }

    public void setIslive(int islive) {
        this.islive = islive;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public String getTotalCoinFormat() {
        return totalCoinFormat;
    }

    public void setTotalCoinFormat(String totalCoinFormat) {
        this.totalCoinFormat = totalCoinFormat;
    }

    public String getDress_head() {
        return dress_head;
    }

    public void setDress_head(String dress_head) {
        this.dress_head = dress_head;
    }

    public boolean isHide() {
        return hide;
    }

    /**
     * Returns this, so a call such as new ListBean().setHide(true) can be used directly where a
     * bean is expected.
     */
    public ListBean setHide(boolean hide) {
        this.hide = hide;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        // Leaves out avatar, sex and dress_head, so two beans that differ only in those fields
        // print alike.
        return "ListBean{uid=" + uid + ", userNiceName=" + userNiceName + ", islive=" + islive
                + ", attention=" + attention + ", totalCoinFormat=" + totalCoinFormat + ", hide=" + hide + "}";
    }
}

/*
 * Holds one participant's data: uid, avatar, stream, nickname, user and anchor levels, sex, follow
 * state, a status string and the uid of the linked opponent. isLinkMic counts pkUid as linked only
 * when it is non-empty and not "0". Several getters replace a missing value with "0" and store it
 * back, so the first read can change the field.
 */
package com.pelbelia.live.bean;

import android.text.TextUtils;

import com.pelbelia.common.utils.StringUtil;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 直播间PK数据
 */

public class LivePkBean {

    private String uid;
    private String avatar;
    private String stream;
    private String pkUid;
    private String userNiceName;
    private String drpkStatus;
    private int level;
    private int levelAnchor;
    private int sex;
    /**
     * The follow state is kept as a String and read through getAttention, which turns an empty
     * value into "0".
     */
    private String isAttention;//是否关注

    public LivePkBean(){}

    /**
     * Reads the field directly rather than through getPkUid, so a null pkUid counts as unlinked
     * without being rewritten. For example, null, "" and "0" all give false, and "123" gives true.
     */
    public boolean isLinkMic() {
        return !TextUtils.isEmpty(pkUid) && !"0".equals(pkUid);
    }

    @JSONField(name = "drpk_status")
    public String getDrpkStatus() {
        // Only null triggers the "0" default, which is then written back. An empty string is
        // returned as it is.
        if(drpkStatus==null){
            drpkStatus="0";
        }
        return drpkStatus;
    }

    @JSONField(name = "isattention")
    public String getAttention() {
        // Uses StringUtil.isEmpty rather than a null check, so any value it counts as empty is
        // replaced by "0" and stored.
        if(StringUtil.isEmpty(isAttention)){
            isAttention="0";
        }
        return isAttention;
    }

    @JSONField(name = "drpk_status")
    public void setDrpkStatus(String drpkStatus) {
        this.drpkStatus = drpkStatus;
    }

    @JSONField(name = "isattention")
    public void setAttention(String attention) {
        // Stores the argument unchanged. If it is empty, the next getAttention call restores "0".
        isAttention = attention;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLevel() {
        return level;
    }

    @JSONField(name = "level_anchor")
    public int getLevelAnchor() {
        return levelAnchor;
    }

    public String getStream() {
        return stream;
    }

    @JSONField(name = "pkuid")
    public String getPkUid() {
        // Only null is replaced with "0" and stored. An empty pkUid is returned as "", and
        // isLinkMic still reports it as unlinked.
        if(pkUid==null){
            pkUid="0";
        }
        return pkUid;
    }

    public int getSex() {
        return sex;
    }

    public String getUid() {
        return uid;
    }

    @JSONField(name = "user_nicename")
    public String getUserNiceName() {
        return userNiceName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @JSONField(name = "level_anchor")
    public void setLevelAnchor(int levelAnchor) {
        this.levelAnchor = levelAnchor;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    @JSONField(name = "pkuid")
    public void setPkUid(String pkuid) {
        this.pkUid = pkuid;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @JSONField(name = "user_nicename")
    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }
}

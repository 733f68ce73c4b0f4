/*
 * Carries one share request: the platform type code, optional text, link and file, and the viewer
 * and anchor ids used to build a live-room link. The type is fixed at creation through
 * builder(type). getLink builds and caches the live link when none was set, and getText appends
 * that link to any text.
 */
package com.pelbelia.share.bean;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.utils.StringUtil;

import java.io.File;

public class ShareBuilder {
    private String text;
    private String link;
    private File file;
    private int type;
    private String uid;
    private String anchorId;
    private String anchorName;
    private String anchorAvatar;

    /**
     * Private, so instances come only from builder(type) and the type cannot change afterwards.
     */
    private ShareBuilder(int type) {
        this.type = type;
    }

    public static ShareBuilder builder(int type) {
        return new ShareBuilder(type);
    }

    /**
     * The user id and the IS_GOOGLE flag fill the two query placeholders.
     */
    public static String createInviteLink(String  user_id) {
        return String.format("https://www.download.example/public/app/download/index.html?user_id=%s&isGoogle=%s",user_id,CommonAppConfig.IS_GOOGLE);
    }


    public static String createLiveShareLink(String uid, String liveUid, String liveName, String liveThumb) {
        // The three placeholders take liveUid, uid and IS_GOOGLE in that order. For example, uid
        // "7" and liveUid "42" give ...uid=42&user_id=7&isGoogle=....
        String link=CommonAppConfig.HOST + "/index.php?g=Appapi&m=home&a=share&uid=%s&user_id=%s&isGoogle=%s";
        return String.format(link, liveUid,uid, CommonAppConfig.IS_GOOGLE);
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public File getFile() {
        return file;
    }

    public String getLink() {
        // Computed only when no link is stored, then cached, so later changes to uid or anchorId
        // do not alter a link already built.
        if (StringUtil.isEmpty(link)) {
            link=createLiveShareLink(uid, anchorId, anchorName, anchorAvatar);
        }
        return link;
    }

    public String getText() {
        // With text "Watch" and link L the result is "Watch\nL". With empty or null text it is
        // just L.
        if (StringUtil.isEmpty(this.text)) {
            return getLink();
        } else {
            return text + "\n" + getLink();
        }
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public ShareBuilder setFile(File file) {
        this.file = file;
        return this;
    }

    public ShareBuilder setLink(String link) {
        this.link = link;
        return this;
    }

    public ShareBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Type, uid and the anchor fields are left out of this string.
        return "ShareBuilder{" +
                "text='" + text + '\'' +
                ", link='" + link + '\'' +
                ", file=" + file +
                '}';
    }
}

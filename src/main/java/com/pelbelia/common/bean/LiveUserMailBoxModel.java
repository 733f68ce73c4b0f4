/*
 * Represents one entry in a user's prize mailbox: the winner, the anchor, the gift, the creation
 * time, the read state and a link. getUrl turns the stored link into a full address and appends
 * query parameters. It uses isAppHost to decide whether the user's uid and token may be added, and
 * leaves the stored url as it is. The long constructor fills every field except isRead and url.
 */
package com.pelbelia.common.bean;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.WordUtil;

import com.google.gson.annotations.SerializedName;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * 用户中奖邮箱列表json实体类
 */
public class LiveUserMailBoxModel extends BaseModel {

    public LiveUserMailBoxModel(int id, int uid, int liveUid, String content, String createTime, int giftId, String userName, String anchorName) {
        this.id = id;
        this.uid = uid;
        this.liveUid = liveUid;
        this.content = content;
        this.createTime = createTime;
        this.giftId = giftId;
        this.userName = userName;
        this.anchorName = anchorName;
    }



    /**数据id*/
    @SerializedName(value = "id")
    private int id;
    @SerializedName(value = "uid")
    private int uid;
    @SerializedName(value = "liveuid")
    private int liveUid;
    @SerializedName(value = "is_read")
    private int isRead;
    @SerializedName(value = "content")
    private String content;
    @SerializedName(value = "create_time")
    private String createTime;
    @SerializedName(value = "gift_id")
    private int giftId;
    @SerializedName(value = "userName")
    private String userName;
    @SerializedName(value = "anchorName")
    private String anchorName;
    @SerializedName(value = "url")
    private String url;

    public String getAnchorName() {
        return anchorName;
    }

    public String getContent() {
        return content;
    }


    public String getCreateTime() {
        return createTime;
    }


    public int getGiftId() {
        return giftId;
    }


    public int getId() {
        return id;
    }


    public int getIsRead() {
        return isRead;
    }


    public int getLiveUid() {
        return liveUid;
    }


    public int getUid() {
        return uid;
    }

    public String getUrl() {
        String url = this.url;
        // A null or empty url is replaced by a fixed default address, and no parameters are added
        // to it.
        if (StringUtil.isEmpty(url)){
            url = "http://www.baidu.com";
        }else {
            // Any value that does not start with http is treated as a path on the app server and
            // gets HOST and a slash in front. Because this runs before isAppHost, a prefixed path
            // is judged by the host of HOST itself.
            if (!url.startsWith("http")){
                url = CommonAppConfig.HOST + "/" + url;
            }
            boolean appHost = isAppHost(url);
            // Picks the separator so the new parameters extend an existing query instead of
            // starting a second one: a/b becomes a/b? while a?x=1 becomes a?x=1&.
            if (url.contains("?")){
                url += "&";
            }else {
                url += "?";
            }
            // uid and token are attached only when the link's host matches the app host.
            if (appHost) {
                url += "uid=" + CommonAppConfig.getInstance().getUid()
                        + "&token=" + CommonAppConfig.getInstance().getToken()
                        + "&";
            }
            // The address always ends with isZh: 1 when WordUtil.isNewZh() is true, 0 otherwise.
            // For example, a/b on the app host becomes HOST/a/b?uid=U&token=T&isZh=1.
            url += "isZh=" + (WordUtil.isNewZh()?"1":0);

        }
        // The built address is only returned, so each call starts again from the stored url.
        return url;
    }

    /**
     * Compares only the host parts, ignoring case and port. A malformed link or HOST gives false,
     * and so does a link with no host, such as a bare path.
     */
    private static boolean isAppHost(String link) {
        try {
            String host = new URI(link).getHost();
            String appHost = new URI(CommonAppConfig.HOST).getHost();
            return host != null && host.equalsIgnoreCase(appHost);
        } catch (URISyntaxException e) {
            return false;
        }
    }

    public String getUserName() {
        return userName;
    }


    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }


    public void setId(int id) {
        this.id = id;
    }


    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }


    public void setLiveUid(int liveUid) {
        this.liveUid = liveUid;
    }


    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * No-argument constructor that leaves every field at its default.
     */
    public LiveUserMailBoxModel() {
    }

    @Override
    public String toString() {
        return "LiveUserMailBoxModel{" +
                "id=" + id +
                ", uid=" + uid +
                ", liveUid=" + liveUid +
                ", isRead=" + isRead +
                ", content='" + content + '\'' +
                ", createTime='" + createTime + '\'' +
                ", giftId=" + giftId +
                ", userName='" + userName + '\'' +
                ", anchorName='" + anchorName + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}

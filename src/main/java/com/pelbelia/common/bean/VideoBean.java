/*
 * Holds one video entry with its counters, location, author (UserBean) and music (MusicBean), and
 * passes it between Android components as a Parcelable. Values go in and out through getter and
 * setter pairs, and several pairs carry a JSONField name that differs from the Java property name, such
 * as "likes" for likeNum. writeToParcel and the Parcel constructor must handle the fields in the
 * same order and with the same types. CREATOR is what Android uses to rebuild instances.
 */
package com.pelbelia.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class VideoBean implements Parcelable {

    /**
     * Counts such as likeNum, viewNum, commentNum, stepNum and shareNum are stored as strings. The
     * flags like, attent and step are ints and stay 0 until set.
     */
    private String id;
    private String uid;
    private String title;
    private String thumb;
    private String thumbs;
    private String href;
    private String likeNum;
    private String viewNum;
    private String commentNum;
    private String stepNum;
    private String shareNum;
    private String addtime;
    private String lat;
    private String lng;
    private String city;
    private String datetime;
    private int like;
    private int attent;
    private String distance;
    private int step;
    /**
     * userBean and musicInfo are nested Parcelables and may be null. They are written with
     * writeParcelable and read back with their own class loader.
     */
    private UserBean userBean;
    private int status;
    private int musicId;
    private MusicBean musicInfo;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    /**
     * The getter and setter both carry the same JSONField name, here "isattent". Every renamed property
     * below repeats this pairing, so renaming a key means changing both annotations.
     */
    @JSONField(name = "isattent")
    public int getAttent() {
        return attent;
    }

    @JSONField(name = "isattent")
    public void setAttent(int attent) {
        this.attent = attent;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @JSONField(name = "comments")
    public String getCommentNum() {
        return commentNum;
    }

    @JSONField(name = "comments")
    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    @JSONField(name = "islike")
    public int getLike() {
        return like;
    }

    @JSONField(name = "islike")
    public void setLike(int like) {
        this.like = like;
    }

    @JSONField(name = "likes")
    public String getLikeNum() {
        return likeNum;
    }

    @JSONField(name = "likes")
    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    @JSONField(name = "music_id")
    public int getMusicId() {
        return musicId;
    }

    @JSONField(name = "music_id")
    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    @JSONField(name = "musicinfo")
    public MusicBean getMusicInfo() {
        return musicInfo;
    }

    @JSONField(name = "musicinfo")
    public void setMusicInfo(MusicBean musicInfo) {
        this.musicInfo = musicInfo;
    }

    @JSONField(name = "shares")
    public String getShareNum() {
        return shareNum;
    }

    @JSONField(name = "shares")
    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @JSONField(name = "isstep")
    public int getStep() {
        return step;
    }

    @JSONField(name = "isstep")
    public void setStep(int step) {
        this.step = step;
    }

    @JSONField(name = "steps")
    public String getStepNum() {
        return stepNum;
    }

    @JSONField(name = "steps")
    public void setStepNum(String stepNum) {
        this.stepNum = stepNum;
    }

    /**
     * Builds a per-instance tag from the id and the identity hash code, since hashCode is not
     * overridden here. For example, id "57" with hash 1234 gives "VideoBean571234". Two beans with
     * equal ids still get different tags, and a null id appears as the text "null".
     */
    public String getTag() {
        return "VideoBean" + getId() + hashCode();
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @JSONField(name = "thumb_s")
    public String getThumbs() {
        return thumbs;
    }

    @JSONField(name = "thumb_s")
    public void setThumbs(String thumbs) {
        this.thumbs = thumbs;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @JSONField(name = "userinfo")
    public UserBean getUserBean() {
        return userBean;
    }

    @JSONField(name = "userinfo")
    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    @JSONField(name = "views")
    public String getViewNum() {
        return viewNum;
    }

    @JSONField(name = "views")
    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    @Override
    public String toString() {
        return "VideoBean{" +
                "title='" + title + '\'' +
                ",href='" + href + '\'' +
                ",id='" + id + '\'' +
                ",uid='" + uid + '\'' +
                ",userNiceName='" + (userBean != null ? userBean.getUserNiceName() : null) + '\'' +
                ",thumb='" + thumb + '\'' +
                '}';
    }

    /**
     * Lets callers create an empty bean and fill it through setters. It is needed because
     * declaring the Parcel constructor removes the implicit default one.
     */
    public VideoBean() {
    }

    /**
     * Returns 0, meaning no special contents are flagged.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 24 fields in a fixed sequence: sixteen strings, then like and attent as ints, then
     * distance, step, userBean, status, musicId and musicInfo. The Parcel constructor reads in
     * exactly this order. Adding, removing or reordering a field on one side but not the other
     * shifts every later read, for example a string read back as an int.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.uid);
        dest.writeString(this.title);
        dest.writeString(this.thumb);
        dest.writeString(this.thumbs);
        dest.writeString(this.href);
        dest.writeString(this.likeNum);
        dest.writeString(this.viewNum);
        dest.writeString(this.commentNum);
        dest.writeString(this.stepNum);
        dest.writeString(this.shareNum);
        dest.writeString(this.addtime);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.city);
        dest.writeString(this.datetime);
        dest.writeInt(this.like);
        dest.writeInt(this.attent);
        dest.writeString(this.distance);
        dest.writeInt(this.step);
        // Passes the caller's flags on, so the nested UserBean is written under the same flags as
        // this bean.
        dest.writeParcelable(this.userBean, flags);
        dest.writeInt(this.status);
        dest.writeInt(this.musicId);
        dest.writeParcelable(this.musicInfo, flags);
    }

    /**
     * Rebuilds a bean from a Parcel filled by writeToParcel, with each read matching one write;
     * CREATOR calls it.
     */
    public VideoBean(Parcel in) {
        this.id = in.readString();
        this.uid = in.readString();
        this.title = in.readString();
        this.thumb = in.readString();
        this.thumbs = in.readString();
        this.href = in.readString();
        this.likeNum = in.readString();
        this.viewNum = in.readString();
        this.commentNum = in.readString();
        this.stepNum = in.readString();
        this.shareNum = in.readString();
        this.addtime = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.city = in.readString();
        this.datetime = in.readString();
        this.like = in.readInt();
        this.attent = in.readInt();
        this.distance = in.readString();
        this.step = in.readInt();
        // Passing UserBean's class loader lets the Parcel resolve the app class while
        // unmarshalling; the framework loader used for a null argument may not find it.
        this.userBean = in.readParcelable(UserBean.class.getClassLoader());
        this.status = in.readInt();
        this.musicId = in.readInt();
        this.musicInfo = in.readParcelable(MusicBean.class.getClassLoader());
    }

    /**
     * Android finds this public static CREATOR field by name when unparcelling VideoBean objects.
     * newArray supplies typed arrays when an array of beans is parcelled.
     */
    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel source) {
            return new VideoBean(source);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };


}

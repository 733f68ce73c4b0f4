/*
 * Holds one message entry (id, title, banner, content, link, addtime) mapped from JSON and formats
 * addtime for display. The setters return this, so an entry built by hand can be chained in one
 * expression.
 */
package com.pelbelia.common.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ListInfoMessageModel extends BaseModel {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("banner")
    private String banner;
    @SerializedName("content")
    private String content;
    @SerializedName("link")
    private String link;
    @SerializedName("addtime")
    private String addtime;

    public String getAddtime() {
        return addtime;
    }

    public String getBanner() {
        return banner;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns "" when addtime is null, empty or "0". When time is "-1", addtime is read as
     * milliseconds; otherwise "000" is appended to turn seconds into milliseconds, so "1700000000"
     * becomes 1700000000000. The result uses the default time zone in "yyyy-MM-dd HH:mm" form. A
     * non-numeric addtime makes Long.parseLong throw NumberFormatException.
     */
    public String getLastDate(String time) {
        if (TextUtils.isEmpty(addtime) || TextUtils.equals(addtime, "0")) {
            return "";
        }
        // A new formatter is built on every call, so callers never share SimpleDateFormat state.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        //-1时addtime单位是毫秒，其他情况单位是秒
        Date date = TextUtils.equals(time, "-1") ? new Date(Long.parseLong(addtime)) : new Date(Long.parseLong(addtime + "000"));
        return format.format(date);
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public ListInfoMessageModel setAddtime(String addtime) {
        this.addtime = addtime;
        return this;
    }

    public ListInfoMessageModel setBanner(String banner) {
        this.banner = banner;
        return this;
    }

    public ListInfoMessageModel setContent(String content) {
        this.content = content;
        return this;
    }

    public ListInfoMessageModel setId(int id) {
        this.id = id;
        return this;
    }

    public ListInfoMessageModel setLink(String link) {
        this.link = link;
        return this;
    }

    public ListInfoMessageModel setTitle(String title) {
        this.title = title;
        return this;
    }
}

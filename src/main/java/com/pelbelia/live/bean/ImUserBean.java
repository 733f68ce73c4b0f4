/*
 * Holds one message-list entry extending BaseModel, with text fields for type, image, content,
 * count and time. It also derives display values: getNewImage picks the English image when
 * WordUtil.isNewZh() is false and one exists. addNumber computes a new count without changing the
 * stored one, and getLastDate turns addtime into a "yyyy-MM-dd HH:mm" string. Setters mostly
 * return this, except setNewImageEn.
 */
package com.pelbelia.live.bean;

import android.text.TextUtils;

import com.pelbelia.common.bean.BaseModel;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.WordUtil;

import com.alibaba.fastjson.annotation.JSONField;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ImUserBean extends BaseModel {

    String type;
    String image;
    @SerializedName("new_image")
    private String newImage;
    /**
     * This field carries a JSONField annotation with the name "en_image", while newImage carries SerializedName, so
     * the two image fields are keyed by different annotations.
     */
    @JSONField(name = "en_image")
    private String newImageEn;
    String userId;
    /**
     * Starts as an empty string, not null, so get_method_ returns "" until it is set.
     */
    String _method_ = "";
    String addtime;
    String content;
    String link;
    String num;
    String is_admin;
    String title;
    String isDelet;
    String remarks;

    public String getAddtime() {
        return addtime;
    }

    public ImUserBean setAddtime(String addtime) {
        this.addtime = addtime;
        return this;
    }

    public String getContent() {
        return content;
    }

    public ImUserBean setContent(String content) {
        this.content = content;
        return this;
    }

    public String getImage() {
        return image;
    }

    public ImUserBean setImage(String image) {
        this.image = image;
        return this;
    }

    public String getIsDelet() {
        return isDelet;
    }

    public ImUserBean setIsDelet(String isDelet) {
        this.isDelet = isDelet;
        return this;
    }

    public String getIs_admin() {
        return is_admin;
    }

    public ImUserBean setIs_admin(String is_admin) {
        this.is_admin = is_admin;
        return this;
    }

    public String getLink() {
        return link;
    }

    public ImUserBean setLink(String link) {
        this.link = link;
        return this;
    }

    public String getNewImage() {
        // Returns the English image only when isNewZh() is false and newImageEn is not empty;
        // otherwise it falls back to newImage, which may itself be null.
        if (!WordUtil.isNewZh()&&!StringUtil.isEmpty(newImageEn)){
            return newImageEn;
        }
        return newImage;
    }

    public ImUserBean setNewImage(String newImage) {
        this.newImage = newImage;
        return this;
    }

    public String getNewImageEn() {
        return newImageEn;
    }

    public void setNewImageEn(String newImageEn) {
        this.newImageEn = newImageEn;
    }

    public String getNum() {
        return num;
    }

    public ImUserBean setNum(String num) {
        this.num = num;
        return this;
    }

    public String getRemarks() {
        return remarks;
    }

    public ImUserBean setRemarks(String remarks) {
        this.remarks = remarks;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ImUserBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getType() {
        return type;
    }

    public ImUserBean setType(String type) {
        this.type = type;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public ImUserBean setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String get_method_() {
        return _method_;
    }

    public ImUserBean set_method_(String _method_) {
        this._method_ = _method_;
        return this;
    }

    /**
     * Returns num plus add as text and leaves num itself unchanged; the caller must store the
     * result with setNum to keep it.
     */
    public String addNumber(int add) {
        String num1;
        // An empty or null count counts as zero, so num null with add 1 gives "1".
        if (TextUtils.isEmpty(num)) {
            num1 = String.valueOf(add);
        } else {
            try {
                // num "5" with add 3 gives "8"; the int sum wraps around if it passes
                // 2,147,483,647.
                num1 = String.valueOf(Integer.parseInt(num) + add);
            } catch (NumberFormatException e) {
                // A non-integer count, or one beyond int range, is treated as zero, so num "abc"
                // with add 3 gives "3".
                num1 = String.valueOf(add);
            }
        }
        return num1;
    }

    public String getLastDate() {
        // Both an empty addtime and "0" mean no time, and give an empty string instead of a date.
        if (TextUtils.isEmpty(addtime) || TextUtils.equals(addtime, "0")) {
            return "";
        } else {
            // Built on each call with the default time zone and locale.
            SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date dateobj;
            // When type is "-1", addtime is read as milliseconds; otherwise it is read as seconds.
            if (TextUtils.equals(type,"-1")){
                dateobj = new Date(Long.parseLong(addtime));
            }else {
                // Appending "000" to the text turns seconds into milliseconds, so "1000" becomes
                // 1000000; a non-numeric addtime throws NumberFormatException here, since nothing
                // catches it.
                dateobj = new Date(Long.parseLong(addtime + "000"));
            }

            return dft.format(dateobj);
        }
    }
}

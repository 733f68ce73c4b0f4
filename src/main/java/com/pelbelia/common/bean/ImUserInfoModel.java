/*
 * Carries one record made only of Strings (title, content, image, link, type, userId and others),
 * each tied to a SerializedName key string, with getters and setters that return this for chaining. Every
 * field is null until set, except method, which starts as "".
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class ImUserInfoModel extends BaseModel {

    /**
     * The fields have no access modifier, so other classes in com.pelbelia.common.bean can read or
     * write them directly and bypass the setters.
     */
    @SerializedName("addtime")
    String addtime;


    @SerializedName("content")
    String content;


    @SerializedName("image")
    String image;


    @SerializedName("is_admin")
    String isAdmin;

    /**
     * The key is spelled "isDelet", the same as the field name.
     */
    @SerializedName("isDelet")
    String isDelet;

    @SerializedName("link")
    String link;
    @SerializedName("num")
    String num;


    @SerializedName("remarks")
    String remarks;


    @SerializedName("title")
    String title;


    @SerializedName("type")
    String type;


    @SerializedName("userId")
    String userId;


    /**
     * The Java name method is tied to the key "_method_"; it is the only field here with a
     * default, so getMethod never returns null unless setMethod stored null.
     */
    @SerializedName("_method_")
    String method = "";

    public String getMethod() {
        return method;
    }

    public ImUserInfoModel setMethod(String method) {
        this.method = method;
        return this;
    }

    public String getAddtime() {
        return addtime;
    }

    public ImUserInfoModel setAddtime(String addtime) {
        this.addtime = addtime;
        return this;
    }

    public String getContent() {
        return content;
    }

    public ImUserInfoModel setContent(String content) {
        this.content = content;
        return this;
    }

    public String getImage() {
        return image;
    }

    public ImUserInfoModel setImage(String image) {
        this.image = image;
        return this;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public ImUserInfoModel setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
        return this;
    }

    public String getIsDelet() {
        return isDelet;
    }

    public ImUserInfoModel setIsDelet(String isDelet) {
        this.isDelet = isDelet;
        return this;
    }

    public String getLink() {
        return link;
    }

    public ImUserInfoModel setLink(String link) {
        this.link = link;
        return this;
    }

    public String getNum() {
        return num;
    }

    public ImUserInfoModel setNum(String num) {
        this.num = num;
        return this;
    }

    public String getRemarks() {
        return remarks;
    }

    public ImUserInfoModel setRemarks(String remarks) {
        this.remarks = remarks;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ImUserInfoModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getType() {
        return type;
    }

    public ImUserInfoModel setType(String type) {
        this.type = type;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public ImUserInfoModel setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}

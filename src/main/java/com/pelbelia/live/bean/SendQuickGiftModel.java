/*
 * Four string fields bound to JSON keys through SerializedName, with setters that return this so values
 * chain, as in new SendQuickGiftModel().setMethod(m).setHotNum(n).
 */
package com.pelbelia.live.bean;

import com.pelbelia.common.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class SendQuickGiftModel extends BaseModel {

    /**
     * The annotation carries the key _method_, which differs from the field name method, so the
     * key is not derived from the field.
     */
    @SerializedName("_method_")
    private String method;

    /**
     * Counts are held as strings and pass through as text; compare them numerically only after
     * parsing.
     */
    @SerializedName("quick_gift_number")
    private String quickGiftNumber;

    @SerializedName("hot_num")
    private String hotNum;

    @SerializedName("user_nicename")
    private String userNicename;

    public String getMethod() {
        return method;
    }

    public SendQuickGiftModel setMethod(String method) {
        this.method = method;
        return this ;
    }

    public String getQuickGiftNumber() {
        return quickGiftNumber;
    }

    public SendQuickGiftModel setQuickGiftNumber(String quickGiftNumber) {
        this.quickGiftNumber = quickGiftNumber;
        return this ;
    }

    public String getHotNum() {
        return hotNum;
    }

    public SendQuickGiftModel setHotNum(String hotNum) {
        this.hotNum = hotNum;
        return this ;
    }

    public String getUserNicename() {
        return userNicename;
    }

    public SendQuickGiftModel setUserNicename(String userNicename) {
        this.userNicename = userNicename;
        return this ;
    }
}

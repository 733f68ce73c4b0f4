/*
 * Carries four strings with plain accessors. It is built either empty or with all four at once,
 * and is Serializable through BaseModel.
 */
package com.pelbelia.common.bean;

//禁止开播的原因
public class BanDownLiveEvent extends BaseModel {
    //阻止原因
    private String reason;
    //阻止原因内容，后台输入
    private String reasonContent;
    //阻止原因，前台固定文案
    private String content;
    //禁止开播时间
    private String timer;

    /**
     * Leaves every field null; values come from the setters afterwards.
     */
    public BanDownLiveEvent() {

    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReasonContent() {
        return reasonContent;
    }

    public void setReasonContent(String reasonContent) {
        this.reasonContent = reasonContent;
    }

    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    /**
     * The argument order is reason, reasonContent, content, timer. All four are Strings, so
     * swapping content and reasonContent still compiles but stores each in the other's field.
     */
    public BanDownLiveEvent(String reason, String reasonContent, String content, String timer) {
        this.reason = reason;
        this.reasonContent = reasonContent;
        this.content = content;
        this.timer = timer;
    }
}

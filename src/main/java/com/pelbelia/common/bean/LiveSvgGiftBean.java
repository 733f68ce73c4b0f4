/*
 * A plain holder for one gift's SVG animation: its name, its id, and the two paths that locate the
 * animation on the server and for local playback. It has only getters and setters.
 */
package com.pelbelia.common.bean;

public class LiveSvgGiftBean {
    private String giftname;//礼物名称
    private String id;//礼物ID
    private String md5;//本地回放svg的路径
    private String swf;//svg服务器路径

    public String getGiftname() {
        return giftname;
    }

    public String getId() {
        return id;
    }

    public String getMd5() {
        return md5;
    }

    public String getSwf() {
        return swf;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setSwf(String swf) {
        this.swf = swf;
    }
}

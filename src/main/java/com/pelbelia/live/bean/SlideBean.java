/*
 * Holds one slide entry as nine public string fields, each also reachable through a getter and
 * setter; there is no constructor, annotation or logic, so every field is null until assigned.
 */
package com.pelbelia.live.bean;

public class SlideBean {
    /**
     * The fields are public, so code can skip the setters; both routes read and write the same
     * storage.
     */
    public String slide_content;
    public String slide_des;
    public String slide_id;
    public String slide_name;
    public String slide_pic;
    public String slide_status;
    public String slide_url;
    /**
     * The order value is text: comparing two values as strings puts "10" before "9", so parse to
     * int before sorting by it.
     */
    public String listorder;
    public String slide_cid;

    public String getSlide_content() {
        return slide_content;
    }

    public void setSlide_content(String slide_content) {
        this.slide_content = slide_content;
    }

    public String getSlide_des() {
        return slide_des;
    }

    public void setSlide_des(String slide_des) {
        this.slide_des = slide_des;
    }

    public String getSlide_id() {
        return slide_id;
    }

    public void setSlide_id(String slide_id) {
        this.slide_id = slide_id;
    }

    public String getSlide_name() {
        return slide_name;
    }

    public void setSlide_name(String slide_name) {
        this.slide_name = slide_name;
    }

    public String getSlide_pic() {
        return slide_pic;
    }

    public void setSlide_pic(String slide_pic) {
        this.slide_pic = slide_pic;
    }

    public String getSlide_status() {
        return slide_status;
    }

    public void setSlide_status(String slide_status) {
        this.slide_status = slide_status;
    }

    public String getSlide_url() {
        return slide_url;
    }

    public void setSlide_url(String slide_url) {
        this.slide_url = slide_url;
    }

    public String getListorder() {
        return listorder;
    }

    public void setListorder(String listorder) {
        this.listorder = listorder;
    }

    public String getSlide_cid() {
        return slide_cid;
    }

    public void setSlide_cid(String slide_cid) {
        this.slide_cid = slide_cid;
    }
}

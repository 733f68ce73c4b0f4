/*
 * Holds one gift as plain strings, used both for the gifts that can be sent to a community post
 * and for the rows of gifts a post received. Price, type and count are strings as well, so callers
 * must parse them before doing any arithmetic.
 */
package com.pelbelia.main.bean;

/**
 * A gift that can be sent to a community post, and a row of the gifts a post received.
 */
public class EncourageGiftBean {
    private String gift_id;
    private String gift_name;
    private String gift_img;
    private String gift_price;
    private String gift_type;
    private String gift_num;
    /**
     * Name and avatar of a user, for the received-gift rows the class comment mentions; nothing
     * here fills or checks them.
     */
    private String user_name;
    private String user_avatar;

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getGift_img() {
        return gift_img;
    }

    public void setGift_img(String gift_img) {
        this.gift_img = gift_img;
    }

    public String getGift_price() {
        return gift_price;
    }

    public void setGift_price(String gift_price) {
        this.gift_price = gift_price;
    }

    public String getGift_type() {
        return gift_type;
    }

    public void setGift_type(String gift_type) {
        this.gift_type = gift_type;
    }

    public String getGift_num() {
        return gift_num;
    }

    /**
     * The count is kept as text, not an int; a non-numeric value is stored as given.
     */
    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }
}

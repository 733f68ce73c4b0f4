/*
 * Holds a gift or item shown in a system message: a numeric id, image, name, restriction time and
 * a string value.
 */
package com.pelbelia.live.bean;

public class MsgSysGiftInfoBean {
    /**
     * The fields have package access, so code in com.pelbelia.live.bean can read or write them
     * without going through the accessors.
     */
    int id;
    String itemImage;
    String itemName;

    String restrictTime;
    String strValue; //str_value



    public int getId() {
        return id;
    }

    /**
     * The accessors use snake_case names while the fields use camelCase.
     */
    public String getItem_image() {
        return itemImage;
    }

    public String getItem_name() {
        return itemName;
    }

    public String getRestrict_time() {
        return restrictTime;
    }

    public String getStr_value() {
        return strValue;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setItem_image(String itemImage) {
        this.itemImage = itemImage;
    }

    public void setItem_name(String itemName) {
        this.itemName = itemName;
    }

    public void setRestrict_time(String restrictTime) {
        this.restrictTime = restrictTime;
    }

    public void setStr_value(String strValue) {
        this.strValue = strValue;
    }
}

/*
 * Holds one banner row: date, number and multiple, all kept as strings, so a multiple such as
 * "1.0" is never parsed into a number here.
 */
package com.pelbelia.live.bean;

public class HDBannerBean {

    /**
     * number : 3
     * multiple : 1.0
     */

    String date;
    String number;
    String multiple;

    public String getDate() {
        return date;
    }

    public String getMultiple() {
        return multiple;
    }

    public String getNumber() {
        return number;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}

/*
 * Holds one impression tag: id, order, count text, name, a check flag and two colour strings.
 * Several getter and setter pairs carry JSONField annotations with names that differ from the field
 * names: "ifcheck", "colour", "colour2" and "orderno". Each pair uses the same name in both
 * directions.
 */
package com.pelbelia.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ImpressBean {
    private int id;
    private int order;
    private String nums;
    private String name;
    /**
     * Stored as an int, and only the value 1 counts as checked in isChecked.
     */
    private int check;
    private String color;
    private String color2;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNums() {
        return nums;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    @JSONField(name = "ifcheck")
    public int getCheck() {
        return check;
    }

    @JSONField(name = "ifcheck")
    public void setCheck(int check) {
        this.check = check;
    }

    /**
     * True only when check equals 1; 0, 2 or any other value gives false.
     */
    public boolean isChecked() {
        return check == 1;
    }

    @JSONField(name = "colour")
    public String getColor() {
        return color;
    }

    @JSONField(name = "colour")
    public void setColor(String color) {
        this.color = color;
    }

    @JSONField(name = "colour2")
    public String getColor2() {
        return color2;
    }

    @JSONField(name = "colour2")
    public void setColor2(String color2) {
        this.color2 = color2;
    }

    @JSONField(name = "orderno")
    public int getOrder() {
        return order;
    }

    @JSONField(name = "orderno")
    public void setOrder(int order) {
        this.order = order;
    }
}

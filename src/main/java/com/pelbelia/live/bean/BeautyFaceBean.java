/*
 * Holds one selectable entry: an int image id, a title, a paths string, an int value and an int
 * choice, plus two fields of the beautyapi enum types. Every field has a plain getter and setter,
 * with no checks or conversions.
 */
package com.pelbelia.live.bean;

import beautyapi.BeautyMode;
import beautyapi.FaceBeautyType;

public class BeautyFaceBean {
    int img_id;
    FaceBeautyType name;// 美型类型
    BeautyMode b_name;// 美白类型的哪种类型
    String title;
    String paths;

    public BeautyMode getB_name() {
        return b_name;
    }

    public void setB_name(BeautyMode b_name) {
        this.b_name = b_name;
    }

    /**
     * Declared between accessors but is an ordinary package-private field like the others; the int
     * defaults to 0 until setValue is called.
     */
    int value;
    /**
     * Set and read only through setChoice/getChoice; nothing in this class gives the number a
     * meaning.
     */
    int choice;

    public int getChoice() {
        return choice;
    }

    public void setChoice(int choice) {
        this.choice = choice;
    }

    public int getImg_id() {
        return img_id;
    }

    public void setImg_id(int img_id) {
        this.img_id = img_id;
    }

    public FaceBeautyType getName() {
        return name;
    }

    public void setName(FaceBeautyType name) {
        this.name = name;
    }

    public String getPaths() {
        return paths;
    }

    public void setPaths(String paths) {
        this.paths = paths;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

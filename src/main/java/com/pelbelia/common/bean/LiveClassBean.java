/*
 * Plain mutable holder for one live category: an int id, four strings (name, thumb, des, english),
 * an int channel_show and a selection flag, each with a getter and setter that store values
 * without checks, so null strings are kept as given.
 */
package com.pelbelia.common.bean;

/**
 * A live category.
 */
public class LiveClassBean {
    private int id;
    private String name;
    private String thumb;
    private String des;
    private String english;
    private int channel_show;
    /**
     * No constructor sets it, so it starts false and changes only through setChecked.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public int getChannel_show() {
        return channel_show;
    }

    public void setChannel_show(int channel_show) {
        this.channel_show = channel_show;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

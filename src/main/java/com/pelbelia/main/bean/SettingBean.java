package com.pelbelia.main.bean;

/**
 * A row of the settings list; isLast marks the last row of a group.
 */
public class SettingBean {
    private int id;
    private String name;
    private String href;
    private boolean isLast;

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

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }
}

/*
 * Plain holder for one menu entry: an int id and display name, thumb and href strings, each set
 * through a setter that checks nothing, so any string can be null.
 */
package com.pelbelia.common.bean;

/**
 * An entry of the "Me" page menu.
 */
public class UserItemBean {
    private int id;
    private String name;
    private String thumb;
    /**
     * href is only stored here; nothing in this class opens or validates it.
     */
    private String href;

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

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}

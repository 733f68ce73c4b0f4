/*
 * Describes one function entry by three ints, an id, an icon and a name, all given to the
 * constructor and changeable afterward.
 */
package com.pelbelia.live.bean;

/**
 * 直播间功能
 */

public class LiveFunctionBean {

    private int id;
    /**
     * icon and name are stored as ints, and this class does no lookup on them.
     */
    private int icon;
    private int name;

    public LiveFunctionBean(int id, int icon, int name) {
        this.id = id;
        this.icon = icon;
        this.name = name;
    }

    public int getID() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public int getName() {
        return name;
    }

    public void setID(int id) {
        this.id = id;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(int name) {
        this.name = name;
    }
}

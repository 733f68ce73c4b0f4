/*
 * One feature of the beauty panel's main grid: its title and icon.
 */
package com.pelbelia.faceunity.entity;

public class MenuGroupBean {
    private final int titleId;
    private final int iconId;

    public MenuGroupBean(int titleId, int iconId) {
        this.titleId = titleId;
        this.iconId = iconId;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getIconId() {
        return iconId;
    }
}

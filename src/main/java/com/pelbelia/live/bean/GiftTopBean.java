/*
 * Holds one gift category tab: its name and an int select flag, 1 for selected and 0 otherwise.
 */
package com.pelbelia.live.bean;

public class GiftTopBean {

    /**
     * name : 等级
     * select : 0
     */

    String name;//礼物类型
    int select;//是否选中1/0

    public String getName() {
        return name;
    }

    public int getSelect() {
        return select;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}

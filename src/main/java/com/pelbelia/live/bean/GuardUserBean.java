/*
 * Extends UserBean with two extra fields, an int type for invisibility and a contribute string for
 * the ranking contribution value.
 */
package com.pelbelia.live.bean;

import com.pelbelia.common.bean.UserBean;

public class GuardUserBean extends UserBean {
    private int type; //是否隐身
    /**
     * Kept as a string, so no number parsing or formatting happens here.
     */
    private String contribute; //排行榜饭元贡献值

    public String getContribute() {
        return contribute;
    }

    public int getType() {
        return type;
    }

    public void setContribute(String contribute) {
        this.contribute = contribute;
    }

    public void setType(int type) {
        this.type = type;
    }
}

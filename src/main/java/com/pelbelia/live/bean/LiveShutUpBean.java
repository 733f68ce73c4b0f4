/*
 * A muted-user entry that extends UserBean and adds its own uid.
 */
package com.pelbelia.live.bean;

import com.pelbelia.common.bean.UserBean;

public class LiveShutUpBean extends UserBean {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
        // Keeps the inherited id equal to uid.
        id = uid;
    }
}

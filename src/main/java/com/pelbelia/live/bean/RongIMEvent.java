/*
 * Serializable carrier of one flag that starts false; the setter returns the same object, so
 * creating and setting fit in one expression.
 */
package com.pelbelia.live.bean;

import java.io.Serializable;

public class RongIMEvent implements Serializable {
    private boolean initRongIM = false;

    public boolean isInitRongIM() {
        return initRongIM;
    }

    public RongIMEvent setInitRongIM(boolean initRongIM) {
        this.initRongIM = initRongIM;
        return this;
    }
}

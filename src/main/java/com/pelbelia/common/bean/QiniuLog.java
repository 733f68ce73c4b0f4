/*
 * Holds one integer log type with a plain getter and setter, and nothing else.
 */
package com.pelbelia.common.bean;

import e1.b_2;

public class QiniuLog extends BaseModel {
    @b_2(name = "log_type")
    private int log_type;

    public int getLog_type() {
        return log_type;
    }

    public void setLog_type(int log_type) {
        this.log_type = log_type;
    }
}

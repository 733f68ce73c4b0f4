/*
 * Holds one integer log type with a plain getter and setter, and nothing else.
 */
package com.pelbelia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class QiniuLog extends BaseModel {
    @JSONField(name = "log_type")
    private int log_type;

    public int getLog_type() {
        return log_type;
    }

    public void setLog_type(int log_type) {
        this.log_type = log_type;
    }
}

/*
 * Holds two int values, number and message, both 0 until set; each setter returns this so both can
 * be filled in one chained expression.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;

/**
 * IM消息
 */
public class MessageIMEvent extends BaseModel {
    private int number = 0;
    private int message = 0;

    public int getMessage() {
        return message;
    }

    public int getNumber() {
        return number;
    }

    public MessageIMEvent setMessage(int message) {
        this.message = message;
        return this;
    }

    public MessageIMEvent setNumber(int number) {
        this.number = number;
        return this;
    }
}

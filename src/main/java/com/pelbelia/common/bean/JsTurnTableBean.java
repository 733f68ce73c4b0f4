package com.pelbelia.common.bean;

/**
 * Posted when the turntable page hands data to the native side.
 */
public class JsTurnTableBean {
    private final String data;

    public JsTurnTableBean(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}

package com.pelbelia.common.bean;

/**
 * A prank turntable entry: its id and text.
 */
public class PrankTurntableBean {
    private int id;
    private String context;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}

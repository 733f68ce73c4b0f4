/*
 * A custom makeup part (foundation, lipstick, ...) as a tab: its title and the type of its items.
 */
package com.pelbelia.faceunity.entity;

public class MakeupCustomClassBean {
    private final int desRes;
    private final int beanType;

    public MakeupCustomClassBean(int desRes, int beanType) {
        this.desRes = desRes;
        this.beanType = beanType;
    }

    public int getDesRes() {
        return desRes;
    }

    public int getBeanType() {
        return beanType;
    }
}

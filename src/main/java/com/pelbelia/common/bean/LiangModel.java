/*
 * Wraps one name String that starts as ""; IMLoginModel keeps one of these as its liang field.
 */
package com.pelbelia.common.bean;

import j6.c_2;

public class LiangModel extends BaseModel {


    @c_2("name")
    private String name = "";


    public String getName() {
        return name;
    }

    public LiangModel setName(String name) {
        this.name = name;
        return this;
    }
}

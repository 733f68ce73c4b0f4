/*
 * Pairs a sill value with a sillName, both strings that start null. The chained setters let both
 * be set in one expression, and nothing here keeps the two consistent.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;

public class SudGameListSillEvent extends BaseModel {
    private String sill;
    private String sillName;

    public String getSill() {
        return sill;
    }

    public String getSillName() {
        return sillName;
    }

    public SudGameListSillEvent setSill(String sill) {
        this.sill = sill;
        return this;
    }

    public SudGameListSillEvent setSillName(String sillName) {
        this.sillName = sillName;
        return this;
    }
}

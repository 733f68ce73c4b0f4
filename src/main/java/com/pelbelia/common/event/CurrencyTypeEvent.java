/*
 * Pairs a currency type string with a currency type name string. Both stay null until the chained
 * setters fill them.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;

public class CurrencyTypeEvent extends BaseModel {
    private String currencyType;
    private String currencyTypeName;

    public String getCurrencyType() {
        return currencyType;
    }

    public String getCurrencyTypeName() {
        return currencyTypeName;
    }

    public CurrencyTypeEvent setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
        return this;
    }

    public CurrencyTypeEvent setCurrencyTypeName(String currencyTypeName) {
        this.currencyTypeName = currencyTypeName;
        return this;
    }
}

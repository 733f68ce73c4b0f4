/*
 * A Gson-mapped payload with a method tag, an action and two integer counts read from max_number
 * and new_number. Each field can also be set through chained setters.
 */
package com.pelbelia.common.event;

import com.google.gson.annotations.SerializedName;
import com.pelbelia.common.bean.BaseModel;

public class GiftWallIlluminateEvent extends BaseModel {
    @SerializedName("_method_")
    private String method;
    /**
     * Both counts are ints, so a missing key leaves them at 0. The class keeps no relation between
     * newNumber and maxNumber, so any pair of values is stored as given.
     */
    @SerializedName("max_number")
    private int maxNumber;
    @SerializedName("action")
    private String action;
    @SerializedName("new_number")
    private int newNumber;

    public String getAction() {
        return action;
    }

    public int getMaxNumber() {
        return maxNumber;
    }

    public String getMethod() {
        return method;
    }

    public int getNewNumber() {
        return newNumber;
    }

    public GiftWallIlluminateEvent setAction(String action) {
        this.action = action;
        return this;
    }

    public GiftWallIlluminateEvent setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
        return this;
    }

    public GiftWallIlluminateEvent setMethod(String method) {
        this.method = method;
        return this;
    }

    public GiftWallIlluminateEvent setNewNumber(int newNumber) {
        this.newNumber = newNumber;
        return this;
    }

}

/*
 * Holds one guard package as plain data. The only logic is getShopName, which turns the type into
 * a localised string.
 */
package com.pelbelia.live.bean;

import android.content.Context;

import com.pelbelia.live.R;

/**
 * One guard package offered for sale: its type (1, 2 or 3), name, price and the privilege
 * positions it includes.
 */
public class GuardBuyBean {
    private int id;
    private int type;
    private String name;
    private int coin;
    /**
     * The array is returned and stored by reference, not copied.
     */
    private int[] privilege;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int[] getPrivilege() {
        return privilege;
    }

    public void setPrivilege(int[] privilege) {
        this.privilege = privilege;
    }

    /**
     * The localised guard name for this package's type.
     */
    public String getShopName(Context context) {
        // Type 3 gives guard_name_3 and type 2 gives guard_name_2. Any other value, 1 and 0
        // included, gives guard_name_1.
        switch (type) {
            case 3:
                return context.getString(R.string.guard_name_3);
            case 2:
                return context.getString(R.string.guard_name_2);
            default:
                return context.getString(R.string.guard_name_1);
        }
    }
}

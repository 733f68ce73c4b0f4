/*
 * Holds one selectable coin amount with a checked flag; the constructors let callers set the coin
 * alone or the coin and checked together.
 */
package com.pelbelia.live.bean;

public class LiveTimeChargeBean {
    private int coin;
    private boolean checked;

    /**
     * Leaves coin at 0 and checked false until the setters run.
     */
    public LiveTimeChargeBean(){

    }
    public int getCoin() {
        return coin;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }


    public LiveTimeChargeBean(int coin) {
        this.coin = coin;
    }

        public LiveTimeChargeBean(int coin, boolean checked) {
        this.coin = coin;
        this.checked = checked;
    }
}

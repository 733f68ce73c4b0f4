/*
 * Plain holder for one recharge option, with the coin, money and bonus amounts kept as strings and
 * a checked flag for the option picked in a list.
 */
package com.pelbelia.common.bean;

/**
 * A recharge rule: coins for money, with a bonus.
 */
public class CoinBean {
    private String coin;
    private String money;
    private String give;
    /**
     * Selection state only; false until set.
     */
    private boolean checked;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getGive() {
        return give;
    }

    public void setGive(String give) {
        this.give = give;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

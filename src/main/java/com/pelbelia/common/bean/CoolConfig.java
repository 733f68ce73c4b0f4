/*
 * Holds a rate with a ticket count and a yuanbao amount. The defaults are rate 1 and the text "0"
 * for both amounts, so an unset config reads as rate 1 with zero amounts. Every setter returns
 * this, so values can be chained.
 */
package com.pelbelia.common.bean;

public class CoolConfig extends BaseModel {
    private int rate = 1;
    private String ticketCount = "0";
    private String yuanbao = "0";

    public int getRate() {
        return rate;
    }

    public String getTicketCount() {
        return ticketCount;
    }

    public String getYuanbao() {
        return yuanbao;
    }

    public CoolConfig setRate(int rate) {
        this.rate = rate;
        return this;
    }

    public CoolConfig setTicketCount(String ticketCount) {
        this.ticketCount = ticketCount;
        return this;
    }

    public CoolConfig setYuanbao(String yuanbao) {
        this.yuanbao = yuanbao;
        return this;
    }
}

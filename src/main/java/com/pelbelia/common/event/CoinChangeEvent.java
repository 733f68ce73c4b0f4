/*
 * Immutable holder of a coin amount as text and a chargeSuccess flag, both fixed when it is
 * constructed.
 */
package com.pelbelia.common.event;

public class CoinChangeEvent {
    private final String coin;
    private final boolean chargeSuccess;

    public CoinChangeEvent(String coin, boolean chargeSuccess) {
        this.coin = coin;
        this.chargeSuccess = chargeSuccess;
    }

    public String getCoin() {
        return coin;
    }

    public boolean isChargeSuccess() {
        return chargeSuccess;
    }
}

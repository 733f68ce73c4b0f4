// Stand-in for Samsung IAP 6 (com.samsung.android.sdk.iap.lib), not served by Maven Central: only the members this app calls.
package com.samsung.android.sdk.iap.lib.vo;

public class ConsumeVo {

    private final String purchaseId;

    public ConsumeVo(String purchaseId) {
        this.purchaseId = purchaseId;
    }
}

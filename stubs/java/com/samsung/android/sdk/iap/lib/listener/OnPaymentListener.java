// Stand-in for Samsung IAP 6 (com.samsung.android.sdk.iap.lib), not served by Maven Central: only the members this app calls.
package com.samsung.android.sdk.iap.lib.listener;

import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo;

public interface OnPaymentListener {

    void onPayment(ErrorVo errorVo, PurchaseVo purchaseVo);
}

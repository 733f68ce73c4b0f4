// Stand-in for Samsung IAP 6 (com.samsung.android.sdk.iap.lib), not served by Maven Central: only the members this app calls.
package com.samsung.android.sdk.iap.lib.helper;

import android.content.Context;

import com.samsung.android.sdk.iap.lib.listener.OnConsumePurchasedItemsListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetOwnedListListener;
import com.samsung.android.sdk.iap.lib.listener.OnPaymentListener;
import com.samsung.android.sdk.iap.lib.vo.ConsumeVo;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;

import java.util.ArrayList;

/**
 * Answers unpaid: a payment ends canceled and nothing is owned.
 */
public class IapHelper extends HelperDefine {

    private static IapHelper instance;

    public static IapHelper getInstance(Context context) {
        if (instance == null) {
            instance = new IapHelper();
        }
        return instance;
    }

    /**
     * The mode is ignored here, unlike the library, where it chooses between production and test
     * behaviour.
     */
    public void setOperationMode(OperationMode mode) {
    }

    public boolean startPayment(String itemId, String passThroughParam, OnPaymentListener listener) {
        // Reports cancellation at once, with no payment screen, where the library opens Samsung's
        // checkout.
        listener.onPayment(new ErrorVo(IAP_PAYMENT_IS_CANCELED, "Payment is canceled."), null);
        return true;
    }

    public boolean consumePurchasedItems(String purchaseIds, OnConsumePurchasedItemsListener listener) {
        ArrayList<ConsumeVo> consumed = new ArrayList<>();
        for (String id : purchaseIds.split(",")) {
            consumed.add(new ConsumeVo(id));
        }
        listener.onConsumePurchasedItems(new ErrorVo(IAP_ERROR_NONE, ""), consumed);
        return true;
    }

    public boolean getOwnedList(String productType, OnGetOwnedListListener listener) {
        listener.onGetOwnedProducts(new ErrorVo(IAP_ERROR_NONE, ""), new ArrayList<OwnedProductVo>());
        return true;
    }

    public void dispose() {
    }
}

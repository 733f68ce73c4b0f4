// Stand-in for Samsung IAP 6 (com.samsung.android.sdk.iap.lib), not served by Maven Central: only the members this app calls.
package com.samsung.android.sdk.iap.lib.helper;

public class HelperDefine {

    public static final int IAP_ERROR_NONE = 0;
    public static final int IAP_PAYMENT_IS_CANCELED = 1;

    public enum OperationMode {
        OPERATION_MODE_PRODUCTION
    }
}

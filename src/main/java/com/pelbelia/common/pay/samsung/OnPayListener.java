/*
 * Callback contract reporting a product id on success or an integer failure code.
 */
package com.pelbelia.common.pay.samsung;

public interface OnPayListener {

    void onSuccess(String productId);
    void onFail(int code);
}

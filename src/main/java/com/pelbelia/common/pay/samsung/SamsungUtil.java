/*
 * Wraps a purchase helper created from the context in production mode. init must run before buy,
 * consume or query, because they dereference iapHelper; only dispose tolerates an uninitialised
 * helper. buy reports through OnPaymentListener, and query fetches owned "item" products, then
 * consumeAll consumes them one by one. newInstance keeps a single cached instance.
 */
package com.pelbelia.common.pay.samsung;

import android.content.Context;

import com.google.gson.Gson;
import com.pelbelia.common.R;
import com.pelbelia.common.utils.DebugLog;

import com.samsung.android.sdk.iap.lib.helper.HelperDefine;
import com.samsung.android.sdk.iap.lib.helper.IapHelper;

import com.samsung.android.sdk.iap.lib.listener.OnConsumePurchasedItemsListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetOwnedListListener;

import java.util.ArrayList;

import com.samsung.android.sdk.iap.lib.vo.ConsumeVo;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo;

public class SamsungUtil {

    /**
     * Used to create the helper and to look up the localized cancel message.
     */
    private Context context;
    private static SamsungUtil instance;
    IapHelper iapHelper;

    public SamsungUtil(Context context) {
        this.context = context;
    }

    /**
     * 初始化IAP
     */
    public void init() {
        iapHelper = IapHelper.getInstance(context);
        // Set up the operation mode of the Samsung IAP client

        //生产模式
        iapHelper.setOperationMode(HelperDefine.OperationMode.OPERATION_MODE_PRODUCTION);
    }


    /**
     * A non-null purchase wins. Otherwise errorVO must be non-null: code 1 maps to the pay_cancel
     * string, and any other code passes errorVO.getErrorString() through as the message.
     */
    private void notifyPaymentResult(OnPaymentListener listener,ErrorVo errorVO, PurchaseVo purchase) {
        if (purchase != null) {
            listener.onPaymentSuccess(purchase.getPurchaseId());
        } else {
            if (errorVO.getErrorCode() == 1) {
                listener.onPaymentFailed(context.getString(R.string.pay_cancel));
            } else {
                listener.onPaymentFailed(errorVO.getErrorString());
            }
        }
    }

    public static SamsungUtil newInstance(Context context) {
        // The first context is kept; later calls return the cached instance and ignore their
        // argument.
        if (instance == null) {
            instance = new SamsungUtil(context);
        }
        return instance;

    }

    public void buy(String productId,OnPaymentListener onPaymentListener) {
        // The lambda forwards both callback values unchanged to notifyPaymentResult.
        iapHelper.startPayment(productId, "", (errorVO, purchase) -> notifyPaymentResult(onPaymentListener,errorVO, purchase));
    }

    /**
     * 消耗商品
     */
    public void consume(String paymentId) {
        iapHelper.consumePurchasedItems(paymentId, new OnConsumePurchasedItemsListener() {
            @Override
            public void onConsumePurchasedItems(ErrorVo errorVO, ArrayList<ConsumeVo> consumeList) {
                // Only logs the result. errorVO is dereferenced whenever consumeList is non-null,
                // and no result reaches any listener.
                if (consumeList != null) {
                    DebugLog.e("消耗："+new Gson().toJson(consumeList));
                    DebugLog.e("ErrorVo："+errorVO.dump());
                }
            }
        });
    }
    public interface OnPaymentListener {
        void onPaymentSuccess(String payId);
        void onPaymentFailed(String eMsg);
    }




    public void query() {
        iapHelper.getOwnedList("item", new OnGetOwnedListListener() {
            @Override
            public void onGetOwnedProducts(ErrorVo errorVO, ArrayList<OwnedProductVo> ownedList) {
                // Proceeds only on error code 0 with a list; every other outcome is dropped
                // silently.
                if (errorVO != null && errorVO.getErrorCode() == 0 && ownedList != null) {
                    consumeAll(ownedList);
                }

            }
        });
    }

    /**
     * Mutates the given list, removing its head after each successful consume and recursing, so
     * only one request is in flight at a time. Three owned items give three sequential consume
     * calls and leave the list empty. A non-zero code stops the chain with the failed item still
     * at the head. An empty list does nothing.
     */
    public void consumeAll(ArrayList<OwnedProductVo> ownedList) {
        if (ownedList.size() > 0) {
            iapHelper.consumePurchasedItems(ownedList.get(0).getPurchaseId(),
                    new OnConsumePurchasedItemsListener() {
                        @Override

                        public void onConsumePurchasedItems(ErrorVo errorVO, ArrayList<ConsumeVo> consumeList) {

                            if (errorVO.getErrorCode() == 0) {

                                DebugLog.e("消耗："+new Gson().toJson(consumeList));
                                DebugLog.e("ErrorVo："+errorVO.dump());
                                ownedList.remove(0);
                                consumeAll(ownedList);
                            }
                        }
                    });

        }
    }


    public void dispose() {
        if (iapHelper != null) {
            // Safe to call before init.
            iapHelper.dispose();
        }
    }

}

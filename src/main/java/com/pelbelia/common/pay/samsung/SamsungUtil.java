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

import h8.d_2;

import j8.a_2;

import java.util.ArrayList;

import l8.b_2;
import l8.c_2;
import l8.e_2;

public class SamsungUtil {

    /**
     * Used to create the helper and to look up the localized cancel message.
     */
    private Context context;
    private static SamsungUtil instance;
    d_2 iapHelper;

    public SamsungUtil(Context context) {
        this.context = context;
    }

    /**
     * 初始化IAP
     */
    public void init() {
        iapHelper = d_2.o(context);
        // Set up the operation mode of the Samsung IAP client

        //生产模式
        iapHelper.x(f8.a_2.a_3.OPERATION_MODE_PRODUCTION);
    }


    /**
     * A non-null purchase wins. Otherwise errorVO must be non-null: code 1 maps to the pay_cancel
     * string, and any other code passes errorVO.d() through as the message.
     */
    private void notifyPaymentResult(OnPaymentListener listener,c_2 errorVO, e_2 purchase) {
        if (purchase != null) {
            listener.onPaymentSuccess(purchase.l());
        } else {
            if (errorVO.b() == 1) {
                listener.onPaymentFailed(context.getString(R.string.pay_cancel));
            } else {
                listener.onPaymentFailed(errorVO.d());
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
        iapHelper.z(productId, "", (errorVO, purchase) -> notifyPaymentResult(onPaymentListener,errorVO, purchase));
    }

    /**
     * 消耗商品
     */
    public void consume(String paymentId) {
        iapHelper.m(paymentId, new a_2() {
            @Override
            public void onConsumePurchasedItems(c_2 errorVO, ArrayList<b_2> consumeList) {
                // Only logs the result. errorVO is dereferenced whenever consumeList is non-null,
                // and no result reaches any listener.
                if (consumeList != null) {
                    DebugLog.e("消耗："+new Gson().t(consumeList));
                    DebugLog.e("ErrorVo："+errorVO.a());
                }
            }
        });
    }
    public interface OnPaymentListener {
        void onPaymentSuccess(String payId);
        void onPaymentFailed(String eMsg);
    }




    public void query() {
        iapHelper.p("item", new j8.b_2() {
            @Override
            public void onGetOwnedProducts(c_2 errorVO, ArrayList<l8.d_2> ownedList) {
                // Proceeds only on error code 0 with a list; every other outcome is dropped
                // silently.
                if (errorVO != null && errorVO.b() == 0 && ownedList != null) {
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
    public void consumeAll(ArrayList<l8.d_2> ownedList) {
        if (ownedList.size() > 0) {
            iapHelper.m(ownedList.get(0).l(),
                    new a_2() {
                        @Override

                        public void onConsumePurchasedItems(c_2 errorVO, ArrayList<b_2> consumeList) {

                            if (errorVO.b() == 0) {

                                DebugLog.e("消耗："+new Gson().t(consumeList));
                                DebugLog.e("ErrorVo："+errorVO.a());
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
            iapHelper.n();
        }
    }

}

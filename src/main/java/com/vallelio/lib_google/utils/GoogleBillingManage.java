/*
 * Wraps the Play Billing client for one-time in-app products. It connects, looks up a product and
 * launches its purchase, receives the outcome as the client's purchase listener, and consumes
 * purchases so they can be bought again. Results are kept in fields and read back as JSON through
 * getPayResult and getQuerySize rather than returned from the calls. checkSku uses the client that
 * initGooglePay builds. queryPurchasesAsync and consumeAll build their own client when none
 * exists. An optional listener also gets success or failure callbacks.
 */
package com.vallelio.lib_google.utils;

import com.google.android.gms.common.GooglePlayServicesRepairableException;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleBillingManage implements PurchasesUpdatedListener {
    private Activity mContext;
    private BillingClient billingClient;
    private String TAG = "GoogleBillingManage";

    /**
     * Stays -1 until a consumeAll query answers, then holds how many unconsumed purchases it
     * found.
     */
    int querySize = -1;
    /**
     * Purchase tokens and order ids from consumeAll queries are appended here in matching order,
     * one pair per purchase.
     */
    JSONArray tokenList = new JSONArray();
    JSONArray orderList = new JSONArray();
    String tradeNo = "";
    /**
     * A value of -1 means no purchase outcome since the last initResultCode. onPurchasesUpdated
     * sets 0 for success, 1 for a user cancel and 2 for any other code.
     */
    int resultCode = -1;
    String resultToken = "";
    String resultOrderId = "";

    public GoogleBillingManage(Activity activity) {
        mContext = activity;

    }

    public GoogleBillingManage setBillingListener(GoogleBillingListener listener) {
        this.billingListener = listener;
        return this;
    }

    public boolean getGoogleService() {
        // 0 is the Play services success result, so this is true only when the services are
        // present and usable.
        if (com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext) == 0) {
            return true;
        } else {
            return false;
        }
    }

    public void initGooglePay() {
        // The builder registers this object as the purchase listener, so every purchase outcome
        // arrives in onPurchasesUpdated. Pending purchases must be enabled for the client to
        // build.
        billingClient = BillingClient.newBuilder(mContext).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                Log.e(TAG, "连接到GooglePay失败，请重试");
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                // Response code 0 is the billing OK code; only then is the client ready for
                // queries and purchases.
                if (responseCode == 0) {
                    Log.e(TAG, "连接到GooglePay成功");
                } else {
                    String msg = billingResult.getDebugMessage();
                    Log.e(TAG, "连接到GooglePay失败    code = " + responseCode + "    msg = " + msg);
                }
            }
        });
    }

    public void initResultCode() {
        resultCode = -1;
    }

    /**
     * Asks Play services for the advertising id, a blocking call that must not run on the main
     * thread. An I/O error or missing services give an empty string, while a repairable services
     * error is thrown to the caller.
     */
    public String getAdid() throws GooglePlayServicesRepairableException {
        String adid;
        AdvertisingIdClient.Info adInfo;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext);
            adid = adInfo.getId();
            return adid;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } catch (com.google.android.gms.common.GooglePlayServicesNotAvailableException e){
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Builds a fresh JSON snapshot of the last purchase outcome; a failed put is logged and the
     * keys written so far are returned.
     */
    public JSONObject getPayResult(){
        JSONObject data = new JSONObject();
        try {
            data.put("resultCode", resultCode);
            data.put("resultToken", resultToken);
            data.put("resultOrderId", resultOrderId);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return data;
    }
    /**
     * Reports what the last consumeAll query found. tradeNo is the first product id of the first
     * purchase, or empty if no purchase has been found yet.
     */
    public JSONObject getQuerySize(){
        JSONObject data = new JSONObject();
        try {
            data.put("querySize", querySize);
            data.put("tokenList", tokenList);
            data.put("orderList", orderList);
            data.put("tradeNo", tradeNo);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return data;
    }

    /**
     * A new client is built and connected here only when none exists. The query for in-app
     * purchases is sent from its setup callback once the connection answers OK.
     */
    public void queryPurchasesAsync(PurchasesResponseListener purchasesResponseListener) {
        if (this.billingClient == null) {
            this.billingClient = BillingClient.newBuilder(mContext).setListener(this).enablePendingPurchases().build();

            this.billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                    Log.e(TAG, "连接到GooglePay失败，请重试");
                }

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    int responseCode = billingResult.getResponseCode();
                    if (responseCode == 0) {
                        Log.e(TAG, "连接到GooglePay成功");
                        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                                .setProductType("inapp")
                                .build();
                        billingClient.queryPurchasesAsync(params, purchasesResponseListener);
                    } else {
                        String msg = billingResult.getDebugMessage();
                        Log.e(TAG, "连接到GooglePay失败    code = " + responseCode + "    msg = " + msg);
                    }
                }
            });
        }
    }
    public void consumeAll(){
        queryPurchasesAsync(new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                // The count is stored first, so a query that returned no purchases leaves the
                // lists and tradeNo untouched and consumes nothing.
                Log.e("TAG","消耗所有商品消耗所有商品消耗所有商品消耗所有商品消耗所有商品消耗所有商品"+list.size());
                querySize = list.size();
                if (querySize > 0) {
                    tradeNo = list.get(0).getSkus().get(0);
                    for (Purchase purchase : list
                    ) {
                        tokenList.put(purchase.getPurchaseToken());
                        orderList.put(purchase.getOrderId());
                    }
                    consume(list);

                }
            }

        });

    }
    public void consume(List<Purchase> GooglePurchaseList) {
        // Does nothing for a null or empty list or before any client exists. Each purchase is
        // consumed by its token in a separate async call whose result is only logged.
        if (GooglePurchaseList != null && !GooglePurchaseList.isEmpty()) {
            if (this.billingClient == null){
                return;
            }
            for (Purchase purchase : GooglePurchaseList) {
                ConsumeParams consumeParams =
                        ConsumeParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult billingResult, String outToken) {
                        Log.e(TAG, "onConsumeResponse    code = " + billingResult.getResponseCode() + " ,  msg = " + billingResult.getDebugMessage() + " , purchaseToken = " + outToken);

                    }
                });
            }
        }
    }

    public void checkSku(String sku) {
        List<String> skuList = new ArrayList<>();
        skuList.add(sku);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType("inapp");
        // Needs the client from initGooglePay. On an OK answer with at least one match, only the
        // first product goes on to purchase.
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                int responseCode = billingResult.getResponseCode();
                if (responseCode == 0 && list != null && !list.isEmpty()) {
                    Log.e(TAG, "查询商品成功");
                    buyIt(list.get(0));
                } else {
                    String msg = billingResult.getDebugMessage();
                    Log.e(TAG, "查询商品失败    code = " + responseCode + "    msg = " + msg);
                }
            }
        });
    }

    private void buyIt(SkuDetails skuDetails) {
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        // launchBillingFlow reports only whether the purchase screen opened; the payment outcome
        // comes later through onPurchasesUpdated.
        BillingResult result = billingClient.launchBillingFlow(mContext, billingFlowParams);
        int responseCode = result.getResponseCode();
        if (responseCode == 0) {
            Log.e(TAG, "购买商品" + skuDetails.toString());
        } else {
            String msg = result.getDebugMessage();
            Log.e(TAG, "购买商品失败    code = " + responseCode + "    msg = " + msg);
        }
    }

    private GoogleBillingListener billingListener;


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        int responseCode = billingResult.getResponseCode();
        String msg = billingResult.getDebugMessage();
        Log.e(TAG, "onPurchasesUpdated：" + "code = " + responseCode + "    msg = " + msg);
        // The token and order id of the first purchase are stored whenever a list comes back, even
        // alongside a failure code.
        if (list != null) {
            for (Purchase purchase : list
            ) {
                Log.e(TAG, "onPurchasesUpdated：" + purchase.toString());
            }
            if (list.get(0) != null) {
                resultToken = list.get(0).getPurchaseToken();
                resultOrderId = list.get(0).getOrderId();
            }
        }

        // On success the purchases are consumed before the listener hears of it. Code 7, for
        // example, falls to the last branch, giving resultCode 2 and onPayFailed(7, msg).
        if (responseCode == 0 && list != null) {
            consume(list);
            resultCode = 0;
            Log.e(TAG, "支付成功");
            if (billingListener != null)
                billingListener.onPaySuccess(list);
        } else if (responseCode == 1) {
            Log.e(TAG, "支付取消");
            resultCode = 1;
            if (billingListener != null)
                billingListener.onPayFailed(responseCode, msg);
        } else {
            resultCode = 2;
            if (billingListener != null)
                billingListener.onPayFailed(responseCode, msg);
            Log.e(TAG, "支付失败：" + "code = " + responseCode + "    msg = " + msg);
        }
    }

    /**
     * Set through setBillingListener; it receives the purchase list on success, or the response
     * code and debug message otherwise.
     */
    public interface GoogleBillingListener {
        void onPaySuccess(List<Purchase> list);

        void onPayFailed(int code, String msg);
    }


}

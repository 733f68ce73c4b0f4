/*
 * Shows a recharge web page in a WebView and lets that page start Google Play purchases through a
 * JavaScript object named androidObject. When Play services are available, onCreateView sets up
 * billing and fetches the advertising id on a background thread. A purchase call within 1.5
 * seconds of the previous call is dropped. Otherwise the call stores product, order and amount in
 * static fields, sets a billing listener and starts the purchase. On payment success the listener
 * reports the order through notifyGoogle, and on code 0 it calls MyWalletActivity.dis() and shows
 * a toast.
 */
package com.pelbelia.main.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.GoogleUtils;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.views.TestWebViewClient;

@SuppressLint("ValidFragment")
public class GoogleFragment extends Fragment {
    private View rootView;
    private WebView webView;
    private String pageUrl;// 页面URL地址
    //GooglePay
    GoogleUtils googleUtils;
    /**
     * Written by the background thread started in onCreateView. It stays null when Play services
     * are unavailable or when the lookup has not finished by the time a payment is reported.
     */
    String adid = null;//广告id
    boolean googleServiceAvailable = true;//设备是否支持GooglePlay服务
    /**
     * Static, so shared by all instances of this fragment. The billing listener reads these fields
     * when the server replies, so they hold whatever the latest accepted purchase call stored.
     */
    public static String orderNumber = null;
    public static String moneyUsd = null;
    public static String productId = null;
    String logTag = "GooglePay";
    /**
     * Created with the fragment and bound to the looper of the thread that constructs it; billing
     * callbacks are posted through it before they touch the UI or the network helper.
     */
    private Handler handler = new Handler();

    /**
     * googlePay初始化
     */
    private void setupGooglePay() {
        // Replaces the instance created in onCreateView with a new one and starts billing on it.
        googleUtils = new GoogleUtils(getActivity());
        googleUtils.initGooglePay();
    }

    /**
     * Time in ms of the last purchase call from the page, whether or not that call was accepted.
     */
    private long lastPurchaseTime = 0;//上次购买时间
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_recharge, container, false);
        Bundle args = getArguments();
        // The page address comes from the "url" argument. When it is empty, the bare layout is
        // returned with no WebView setup and no JavaScript bridge.
        pageUrl = args.getString("url");
        if (StringUtil.isEmpty(pageUrl)) {
            Log.e(logTag,"URL为空");
            return rootView;
        }
        webView = (WebView) rootView.findViewById(R.id.rlWebview);
        Log.e("ttt", pageUrl);
        webView.loadUrl(pageUrl);
        // This instance only checks for Play services. When they are present, setupGooglePay swaps
        // in a set-up instance and the ad id is fetched off the calling thread.
        googleUtils = new GoogleUtils(getActivity());
        if (googleUtils.getGoogleService()) {
            googleServiceAvailable = true;
            setupGooglePay();
            new Thread() {
                public void run() {
                    adid = googleUtils.getAdid();
                }
            }.start();
        }

        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setTextZoom(100);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // The page reaches JsInteration as window.androidObject; JavaScript is enabled above so
        // those calls can run.
        webView.addJavascriptInterface(new JsInteration(), "androidObject");
        TestWebViewClient webViewClient = new TestWebViewClient(getActivity(), webView);

        webView.setWebViewClient(webViewClient);
        return rootView;

    }

    public class JsInteration {

        /**
         * 无参数方法--返回上一页面
         */
        @JavascriptInterface
        public void androidGoBack() {
            // Bridge methods do not run on the UI thread, so the back press is posted to the
            // activity's UI thread; androidMethodBack does the same.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getActivity().onBackPressed();
                }
            });
        }

        @JavascriptInterface
        public void androidMethodBack() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getActivity().onBackPressed();
                }
            });
        }


        @JavascriptInterface
        //JS调用接口
        public void androidNewGoToGooglePay(String productId, final String orderNumber, final String moneyUsd) {
            // 1.5秒内的重复调用不再发起购买
            long currentTime = System.currentTimeMillis();
            // A purchase starts only when more than 1500 ms have passed since the previous call.
            // Because lastPurchaseTime is updated on every call, calls at 0, 1000 and 2000 ms
            // start only the first purchase, while a later call at 3600 ms starts another.
            if (currentTime - lastPurchaseTime > 1500) {
                GoogleFragment.orderNumber = orderNumber;
                GoogleFragment.productId = productId;
                GoogleFragment.moneyUsd  = moneyUsd;
                // Each accepted call replaces the listener set by any earlier call, and the
                // listener posts its callbacks to handler before acting.
                googleUtils.setBillingListener(new GoogleUtils.GoogleBillingListener() {
                    @Override
                    public void onPaySuccess(final String orderId, final String token) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Reports the Play order id and token along with the product and
                                // order number from the static fields and the current adid. Only
                                // code 0 leads to the success steps; other replies show nothing.
                                CommonHttpUtil.notifyGoogle(orderId, token, GoogleFragment.productId, GoogleFragment.orderNumber, adid, new HttpCallback(){
                                    @Override
                                    public void onSuccess(int code, String msg, String[] info) {
                                        if (code == 0) {//google支付 成功通知
                                            //附加信息
                                            Bundle added = new Bundle();
                                            // The bundles built here label the currency HKD and
                                            // take the amount from moneyUsd and the ids from the
                                            // static fields.
                                            added.putString("currency", "HKD");
                                            added.putString("money", GoogleFragment.moneyUsd);
                                            Bundle fb = new Bundle();
                                            // 将货币类型作为参数传入
                                            fb.putString("fb_currency", "HKD");
                                            fb.putString("fb_content_id", GoogleFragment.productId);
                                            Bundle evByFb = new Bundle();
                                            evByFb.putString("currency", "HKD");
                                            evByFb.putString("product_id", GoogleFragment.productId);
                                            evByFb.putString("transaction_id", GoogleFragment.orderNumber);
                                            evByFb.putString("value", GoogleFragment.moneyUsd);
                                            evByFb.putString("price", GoogleFragment.moneyUsd);
                                            evByFb.putString("quantity", "1");
                                            MyWalletActivity.dis();
                                            ToastUtil.show(getString(R.string.pay_suc));
                                        }

                                    }
                                });

                            }
                        });
                    }

                    @Override
                    public void onPayFailed(final String msg) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Failure messages from billing are shown as a toast without
                                // contacting the server.
                                ToastUtil.show(msg);
                            }
                        });

                    }
                });
                googleUtils.purchase(GoogleFragment.productId);
            }
            lastPurchaseTime = currentTime;
            Log.e(logTag,"ProductId"+productId+"OrderNumber"+orderNumber+"MoneyUsd"+moneyUsd);
        }


    }

    public void release() {

    }
}

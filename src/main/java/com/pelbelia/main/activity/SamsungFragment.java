/*
 * Shows a recharge web page and lets it start Samsung in-app purchases through a JavaScript bridge
 * named androidObject. onCreateView reads the "url" argument, loads it, sets up a SamsungUtil,
 * applies the WebView settings and attaches the bridge and client; if the URL is empty, it returns
 * the bare layout and skips all of that. The page calls JsInteration to go back or to buy, and buy
 * calls are throttled by the time of the previous call.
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

import com.pelbelia.common.pay.samsung.SamsungUtil;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.views.TestWebViewClient;

@SuppressLint("ValidFragment")
public class SamsungFragment extends Fragment {
    private View rootView;
    private WebView webView;
    private String url;
    SamsungUtil samsungUtil;
    /**
     * Time of the previous buy call in milliseconds, whether or not that call started a purchase.
     */
    private long lastPurchaseTime = 0;


    /**
     * These fields are static, so the last purchase's arguments are shared by every instance of
     * the fragment.
     */
    public static String productId;
    public static String orderNumber;
    public static String moneyUsd;
    String logTag = "SamsungPay";


    private Handler mainHandler = new Handler();

    /**
     * dispose() is called on the new instance before init().
     */
    private void initSamsungUtil() {
        samsungUtil = new SamsungUtil(getActivity());
        samsungUtil.dispose();
        samsungUtil.init();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.activity_recharge, container, false);
        // getArguments() must be non-null and carry the "url" key.
        url = getArguments().getString("url");
        if(StringUtil.isEmpty(url)) {
            Log.e(logTag, "URL为空");
            return rootView;

        }


        /**
         * 初始化 webview
         */
        webView = (WebView) rootView.findViewById(R.id.rlWebview);
        Log.e("ttt", url);
        webView.loadUrl(url);

        initSamsungUtil();

        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        // Text zoom 100 keeps the page's text at its own size whatever the system font scale is.
        webSettings.setTextZoom(100);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        /**
         * 设置接收网页的回调, 在网页中以 androidObject 调用
         */
        webView.addJavascriptInterface(new JsInteration(), "androidObject");
        TestWebViewClient webViewClient=new TestWebViewClient(getActivity(), webView);
        webView.setWebViewClient(webViewClient);
        return rootView;
    }


    /**
     * 获取H5传过来的数据
     */
    public class JsInteration {

        /**
         * 网页调用返回
         */
        @JavascriptInterface
        public void androidGoBack(){
            // Bridge methods are called off the UI thread, so the back press is posted to the UI
            // thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getActivity().onBackPressed();
                }
            });
        }
        @JavascriptInterface
        public void androidMethodBack(){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getActivity().onBackPressed();
                }
            });
        }
        @JavascriptInterface
        public void androidNewGoToGooglePay(String productId, String orderNumber, String moneyUsd) {
            long thisPurchaseTime = System.currentTimeMillis();
            // 避免连续购买
            if (thisPurchaseTime - lastPurchaseTime > 1500L){
                SamsungFragment.productId = productId;
                SamsungFragment.orderNumber = orderNumber;
                SamsungFragment.moneyUsd = moneyUsd;
                // Buys through an instance from newInstance rather than the samsungUtil field.
                SamsungUtil samsungUtil = SamsungUtil.newInstance(getActivity());
                samsungUtil.buy(SamsungFragment.productId, new SamsungUtil.OnPaymentListener() {
                    @Override
                    public void onPaymentSuccess(String purchaseId) {
                        // On success the purchase is consumed by its id.
                        SamsungUtil.newInstance(getActivity()).consume(purchaseId);

                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }

                    @Override
                    public void onPaymentFailed(String msg) {
                        // The failure message is shown through mainHandler, so the toast runs on
                        // the main thread.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(msg);
                            }
                        });
                    }
                });
            }
            lastPurchaseTime = thisPurchaseTime;
            Log.e(logTag, "ProductId" + productId + "OrderNumber" + orderNumber + "MoneyUsd" + moneyUsd);
        }


    }


    public void release() {

    }
}

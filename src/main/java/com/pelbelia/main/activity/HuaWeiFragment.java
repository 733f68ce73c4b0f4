/*
 * Shows a recharge web page in a WebView and lets that page start a purchase through HwBuilder via
 * a JavaScript object named androidObject, using the same method name as the Google version. A
 * purchase call within 1.5 seconds of the previous one is dropped. An accepted call stores the
 * product id, order number and amount in static fields, copies the order number to
 * MyWalletActivity.tradeNo and passes the product id to HwBuilder.pay. Back calls from the page
 * are posted to the activity's UI thread.
 */
package com.pelbelia.main.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.pelbelia.common.pay.hw.HwBuilder;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.views.TestWebViewClient;

@SuppressLint("ValidFragment")
public class HuaWeiFragment extends Fragment {
    private View rootView;
    private WebView webView;
    private String pageUrl;// 页面URL地址
    String adid = null;
    /**
     * Static, so shared by all instances of this fragment; each accepted purchase call overwrites
     * these fields.
     */
    public static String orderNumber = null;
    public static String moneyUsd = null;
    public static String productId = null;
    String logTag = "HuaWeiPay";

    /**
     * Time in ms of the last purchase call, updated whether or not the call was accepted.
     */
    private long lastPurchaseTime = 0;//上次购买时间
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_recharge, container, false);
        Bundle args = getArguments();
        // An empty url argument returns the bare layout, with no WebView setup and no bridge.
        pageUrl = args.getString("url");
        if (StringUtil.isEmpty(pageUrl)) {
            Log.e(logTag,"URL为空");
            return rootView;
        }
        webView = (WebView) rootView.findViewById(R.id.rlWebview);
        Log.e("ttt", pageUrl);
        webView.loadUrl(pageUrl);

        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setTextZoom(100);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Exposed to the page as window.androidObject; JavaScript is enabled above so the page can
        // call it.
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
            Log.e(logTag,"ProductId:"+productId+"  OrderNumber:"+orderNumber+"   MoneyUsd:"+moneyUsd);
            // 1.5秒内的重复调用不再发起购买
            long currentTime = System.currentTimeMillis();
            // Same window as the Google version: with calls at 0, 1000 and 3600 ms, the first and
            // third calls reach HwBuilder.pay.
            if (currentTime - lastPurchaseTime > 1500) {

                // The product id zs640 is sent as zs0640; every other id passes through unchanged.
                HuaWeiFragment.productId = productId.equals("zs640") ? "zs0640" : productId;
                HuaWeiFragment.orderNumber = orderNumber;
                HuaWeiFragment.moneyUsd = moneyUsd;
                // The order number is also written to MyWalletActivity.tradeNo before paying.
                MyWalletActivity.tradeNo = orderNumber;//订单号
                // A new HwBuilder is created for each accepted call, tied to the current activity.
                HwBuilder builder = new HwBuilder(getActivity());
                builder.pay(HuaWeiFragment.productId);
            }
            lastPurchaseTime = currentTime;
        }

    }

    public void release() {

    }


}

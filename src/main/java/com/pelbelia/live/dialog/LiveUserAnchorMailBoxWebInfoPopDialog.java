/*
 * Shows a titled web page in a WebView inside a popup. onCreate registers on the Bus, fills in the
 * title and attaches the "androidObject" JavaScript bridge. It then turns on JavaScript and DOM
 * storage and routes links: a link on the starting page's host loads in place, and any other link
 * goes to an external activity. A JavascriptInterfaceEvent named "androidGoBack" closes the popup.
 * dismiss undoes this setup and then notifies the optional listener.
 */
package com.pelbelia.live.dialog;

import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.dialog.AbsDialogPopupWindow;
import com.pelbelia.common.event.JavascriptInterfaceEvent;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.JavascriptInterfaceUtils;
import com.pelbelia.live.R;

import org.greenrobot.eventbus.ThreadMode;

public class LiveUserAnchorMailBoxWebInfoPopDialog extends AbsDialogPopupWindow {

    String url;
    String title;
    WebView webView;
    TextView titleView;

    public LiveUserAnchorMailBoxWebInfoPopDialog(Context context) {
        super(context);
    }

    public LiveUserAnchorMailBoxWebInfoPopDialog(Context context, String title, String url) {
        super(context);
        this.title = title;
        this.url = url;
    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_live_user_mailbox_web;
    }

    @Override
    public void buildDialog(XPopup.Builder builder) {
    }

    DialogInterface.OnDismissListener dismissListener;

    @Override
    public void dismiss() {
        super.dismiss();
        // This unregistration is paired with Bus.getOn in onCreate, so bridge events stop reaching
        // this popup once it is closed.
        Bus.getOff(this);
        if (webView != null) {
            webView.removeJavascriptInterface("androidObject");
            webView.destroy();
            // Setting webView to null means a second dismiss skips the removal and destroy steps.
            webView = null;
        }
        // The listener is called with null instead of a DialogInterface, so listeners must not use
        // that argument.
        if (dismissListener != null) dismissListener.onDismiss(null);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Bus.getOn(this);
        webView = (WebView) findViewById(R.id.webView);
        titleView = (TextView) findViewById(R.id.title);

        // The title fills the format string, and a null title is printed as "null".
        titleView.setText(String.format(
                getContext().getString(R.string.live_user_mailbox_web_title),
                title)
        );

        // The bridge is tied to the current top activity and is created with setDialogClose(true).
        // Its name must match the one removed in dismiss.
        webView.addJavascriptInterface(
                JavascriptInterfaceUtils.getInstance().setDialogClose(true).setmContext(CommonAppContext.getTopActivity(), webView),
                "androidObject"
        );
        webView.getSettings().setJavaScriptEnabled(true);
        //启用DOM存储
        webView.getSettings().setDomStorageEnabled(true);
        getContext().getCacheDir().getAbsolutePath();

        //允许webView对文件的操作
        webView.getSettings().setAllowFileAccess(true);
        //允许js弹出窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        //支持https，http
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                DebugLog.e("H5-------->" + str);
                String host = Uri.parse(str).getHost();
                // Hosts are compared without regard to case. A link with no host, such as a tel:
                // link, gets a null host and opens externally. If the starting url has no host,
                // every link opens externally.
                if (host == null || !host.equalsIgnoreCase(Uri.parse(url).getHost())) {
                    try {
                        // If no app can handle the intent, the error is only printed. Returning
                        // true still keeps the WebView from loading the link.
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(str)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Same-host links are loaded explicitly, and true is returned so the WebView does
                // not load them a second time.
                webView.loadUrl(str);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
            }
        });


        webView.loadUrl(url);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJavascriptInterfaceEvent(JavascriptInterfaceEvent event) {
        // Only the "androidGoBack" method closes the popup, and all other bridge events are
        // ignored.
        if (event.getMethod().equals("androidGoBack")) {
            dismiss();
        }
    }

    /**
     * The method returns this so it can be chained. The listener has to be set before dismiss runs
     * to be notified.
     */
    public LiveUserAnchorMailBoxWebInfoPopDialog setOnDismissListener(DialogInterface.OnDismissListener dialogInterface) {
        this.dismissListener = dialogInterface;
        return this;
    }
}

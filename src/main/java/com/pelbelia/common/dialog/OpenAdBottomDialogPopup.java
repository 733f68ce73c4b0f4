/*
 * Bottom dialog showing an opening ad described by an OpenAdModel. onCreate fills the content
 * layout with a clickable image when the popup sort is 1, or with a WebView for any other sort. It
 * then wires the close button and, when showTime is positive, schedules an automatic dismiss after
 * that many milliseconds. The optional listener is told the outcome once: onItemClick with 1 after
 * an image click, or 0 from dismiss. It is cleared after either call.
 */
package com.pelbelia.common.dialog;

import com.lxj.xpopup.XPopup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.R;
import com.pelbelia.common.activity.WebViewActivity;
import com.pelbelia.common.bean.OpenAdModel;
import com.pelbelia.common.event.JavascriptInterfaceEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.JavascriptInterfaceUtils;
import com.pelbelia.common.utils.L;
import com.pelbelia.common.utils.ScreenDimenUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 底部开屏ad <br>
 * 功能: 底部开屏ad
 */
public class OpenAdBottomDialogPopup extends AbsDialogPopupWindow {

    private LinearLayout contentLayout;
    private ImageView closeButton;
    private OpenAdModel adModel;
    private OnItemClickListener listener;

    public OpenAdBottomDialogPopup(Context context, OpenAdModel adModel) {
        super(context);
        this.adModel = adModel;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onAdClicked(View view) {
        // Opens the ad URL in WebViewActivity, passing true as the last argument whenever the ad
        // type is anything other than 1.
        WebViewActivity.forward(context, adModel.getUrl(), adModel.getType() != 1);
        // The listener is cleared before dismiss() runs, so the dismiss override does not also
        // report 0 for the same click.
        if (listener != null) {
            listener.onItemClick(adModel, 1);
            listener = null;
        }
        dismiss();
    }

    private void addImageAd() {
        int screenWdith = ScreenDimenUtil.getInstance().getScreenWdith();
        ImageView imageView = new ImageView(context);
        // The image height is 1.4 times the screen width. For example, a 1080 px screen gives a
        // 1080 × 1512 image.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(screenWdith, (int) (screenWdith * 1.4)));
        imageView.setOnClickListener(this::onAdClicked);
        ImgLoader.display(context, adModel.getImageUrl(), imageView);
        contentLayout.addView(imageView);
    }

    private void addWebAd(){
        WebView web = new WebView(context);
        web.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Casting the context to Activity requires this popup to be built with an Activity
        // context, otherwise a ClassCastException is thrown. Page scripts reach the bridge under
        // the name "androidObject".
        web.addJavascriptInterface(JavascriptInterfaceUtils.getInstance().setmContext((Activity) context,web)
                .setPageClose(true)
                .setLiveZhuangBana(false), "androidObject");
        web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        String cacheDirPath = context.getCacheDir().getAbsolutePath();
        web.getSettings().setAllowFileAccess(true);
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setAllowFileAccess(true);
        web.setHorizontalScrollBarEnabled(false);
        web.setVerticalScrollBarEnabled(false);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.e("H5-------->" + url);
                if (isAppHost(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        String baseUrl =  adModel.getUrl();
        String adUrl = "";
        // Appends uid and token with the correct separator. "/promo" becomes
        // "/promo?uid=5&token=t", while "/promo?b=1" becomes "/promo?b=1&uid=5&token=t". getUrl()
        // must not be null, or contains() throws.
        if(baseUrl.contains("?")){
             adUrl = baseUrl+"&"+"uid=" + IMLoginManager.get(context).getUserInfo().getId() + "&token=" + IMLoginManager.get(context).getUserInfo().getToken();
        }else{
             adUrl = baseUrl+"?"+"uid=" + IMLoginManager.get(context).getUserInfo().getId() + "&token=" + IMLoginManager.get(context).getUserInfo().getToken();
        }
        web.loadUrl(adUrl);
        contentLayout.addView(web);
    }

    /**
     * Compares hosts case-insensitively. The result is false when CommonAppConfig.HOST has no host
     * part, or when the URL's host is null or different.
     */
    private boolean isAppHost(String url) {
        String host = Uri.parse(CommonAppConfig.HOST).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_open_bottom_ad;
    }

    @Override
    public void buildDialog(XPopup.Builder builder) {
        builder.animationDuration(0);
        builder.hasShadowBg(true);
        // A sort value of 2 takes the WebView branch in onCreate, and such ads can only be closed
        // by the close button, the timer or a page action.
        if(adModel.getPopupSort()==2){
                builder.dismissOnTouchOutside(false);
                builder.dismissOnBackPressed(false);
        }
    }

    @Override
    public void dismiss() {
        // The listener is notified after the popup has started closing, and it is cleared so a
        // later dismiss reports nothing.
        super.dismiss();
        if (listener != null) {
            listener.onItemClick(adModel, 0);
            listener = null;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        contentLayout = findViewById(R.id.content_layout);
        closeButton = findViewById(R.id.close);
        // 判断如果是图片地址
        if(adModel.getPopupSort()==1){
            addImageAd();
        }else{
            addWebAd();
        }
        closeButton.setOnClickListener(this::onCloseClicked);
        if (adModel.getShowTime() > 0) {
            // This delayed call is not removed on a manual close. The second dismiss() then finds
            // the listener already null, so nothing is reported twice.
            closeButton.postDelayed(this::dismiss, adModel.getShowTime());
        }
    }

    public OpenAdBottomDialogPopup setListener(OnItemClickListener<OpenAdModel> listener) {
        this.listener = listener;
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJavascriptInterfaceEvent(JavascriptInterfaceEvent event) {

    }

}

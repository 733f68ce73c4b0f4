/*
 * Centred full-screen dialog showing an ad from an OpenAdModel, sized from the laid-out width of
 * its content layout. onCreate only finds the views and registers a global layout listener. On the
 * first layout pass that listener computes the ad box, adds an image (popup sort 1) or a WebView
 * (any other sort), wires the close handlers and starts the timed dismiss. The optional listener
 * gets 1 after an image click that opens WebViewActivity, or 0 from dismiss otherwise. It is
 * cleared after either call.
 */
package com.pelbelia.common.dialog;

import com.lxj.xpopup.XPopup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.JavascriptInterfaceUtils;
import com.pelbelia.common.utils.L;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.ScreenDimenUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 居中弹窗ad <br>
 * 功能: 居中弹窗ad
 */
public class OpenAdCenterDialogPopup extends AbsDialogFullScreenPopupWindow {

    private LinearLayout contentLayout;
    private ImageView closeButton;
    private OpenAdModel adModel;
    private OnItemClickListener listener;
    private ImageView imageView;

    public OpenAdCenterDialogPopup(Context context) {
        super(context);
    }

    public OpenAdCenterDialogPopup(Context context, OpenAdModel adModel) {
        super(context);
        this.adModel = adModel;
    }


    private void onAdClicked(OpenAdModel adModel,View view) {
        // The one original URL "home_page_banner_battle" routes to the battle pass screen instead
        // of a web page. It returns before the listener is given 1, so dismiss reports 0 for this
        // click.
        if ("home_page_banner_battle".equals(adModel.getOriginalUrl()) ) {
            RouteUtil.forwardBattlePass();
            dismiss();
            return;
        }
        WebViewActivity.forward(context, adModel.getUrl(), adModel.getType() != 1);
        if (listener != null) {
            listener.onItemClick(adModel, 1);
            listener = null;
        }
        dismiss();
    }

    private void addImageAd(OpenAdModel adModel,int width, int height) {
        imageView = new ImageView(context);
        // CENTER_CROP fills the fixed w × h box and trims whatever overflows the image's aspect
        // ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        lp.gravity = Gravity.CENTER;
        imageView.setLayoutParams(lp);
        imageView.setOnClickListener((view)->{
            onAdClicked(adModel,view);
        });
        ImgLoader.display(context, adModel.getImageUrl(), imageView);
        contentLayout.addView(imageView);
    }

    private void addWebAd(OpenAdModel adModel,int width, int height) {
        WebView web = new WebView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        lp.gravity = Gravity.CENTER;
        web.setLayoutParams(lp);
        // Same bridge setup as the bottom ad: the context must be an Activity, and scripts see the
        // bridge as "androidObject".
        web.addJavascriptInterface(JavascriptInterfaceUtils.getInstance().setmContext((Activity) context, web)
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
                // Links on the app host stay in this WebView. Other links go to the system viewer,
                // and a failure to start one is caught. Returning true blocks the WebView's own
                // navigation.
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
        String baseUrl = adModel.getUrl();
        String adUrl = "";
        // Adds uid and token after "?" or "&" depending on whether the URL already has a query.
        // For example, "/promo?b=1" becomes "/promo?b=1&uid=5&token=t".
        if (baseUrl.contains("?")) {
            adUrl = baseUrl + "&" + "uid=" + IMLoginManager.get(context).getUserInfo().getId() + "&token=" + IMLoginManager.get(context).getUserInfo().getToken();
        } else {
            adUrl = baseUrl + "?" + "uid=" + IMLoginManager.get(context).getUserInfo().getId() + "&token=" + IMLoginManager.get(context).getUserInfo().getToken();
        }
        Log.i("-----弹窗-----", "setWeb: "+adUrl);
        web.loadUrl(adUrl);
        contentLayout.addView(web);
    }

    private boolean isAppHost(String url) {
        String host = Uri.parse(CommonAppConfig.HOST).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_open_center_ad;
    }

    @Override
    public void buildDialog(XPopup.Builder builder) {
        builder.hasShadowBg(true);
        // Half-transparent black shadow: the leading 80 is the hex alpha, 128 of 255.
        builder.shadowBgColor(Color.parseColor("#80000000"));
        builder.animationDuration(0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.onItemClick(adModel, 0);
            listener = null;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Log.e("-----弹窗-----", "onCreate: 创建弹窗");
        contentLayout = findViewById(R.id.content_layout);
        closeButton = findViewById(R.id.close);
        // The ad size depends on the content layout's width, which is unknown until layout, so all
        // building is deferred to this callback.
        ViewTreeObserver observer = contentLayout.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // onGlobalLayout fires on every layout pass, including the one caused by adding the ad
            // view. Without this flag, a new ad view and a new timer would be added on each pass.
            boolean laidOut = false;

            @Override
            public void onGlobalLayout() {
                if (laidOut) {
                    return;
                }
                laidOut = true;
                // Worked example: a 1000 px wide layout with dp2px(20) = 60 px gives w = 940 and h
                // = 1410 at 1.5×. When the model is 1, h = 1128 at 1.2×.
                int w = contentLayout.getWidth() - DpUtil.dp2px(20);
                int h = (int) (w * 1.5);
                if (adModel.getModel() == 1) {
                    h = (int) (w * 1.2);
                }
                Log.i("-----弹窗-----", "高度：" + h+" 宽度："+ w+ " 屏幕宽度: "+ ScreenDimenUtil.getInstance().getScreenWdith());
                // 判断如果是图片地址
                if (adModel.getPopupSort() == 1) {
                    addImageAd(adModel, w, h);
                    // In image mode, a tap on the surrounding R.id.layout view also closes the
                    // dialog. In web mode only the close button, the timer or the page can close
                    // it.
                    findViewById(R.id.layout).setOnClickListener(this::dismissOnLayoutClick);
                } else {
                    addWebAd(adModel, w, h);
                }
                closeButton.setOnClickListener(this::dismissOnCloseClick);
                if (adModel.getShowTime() > 0) {
                    // The qualified reference targets the popup's own dismiss, so the timer
                    // reports 0 to the listener through the override. The countdown starts only
                    // after the first layout, not in onCreate.
                    closeButton.postDelayed(OpenAdCenterDialogPopup.this::dismiss, adModel.getShowTime());
                }
            }

            /**
             * 点击弹窗布局关闭
             */
            private void dismissOnLayoutClick(View view) {
                // The anonymous listener declares no dismiss method, so this call resolves to the
                // enclosing popup's dismiss override.
                dismiss();
            }

            /**
             * 关闭按钮
             */
            private void dismissOnCloseClick(View view) {
                dismiss();
            }
        });

    }

    public OpenAdCenterDialogPopup setListener(OnItemClickListener<OpenAdModel> listener) {
        this.listener = listener;
        return this;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJavascriptInterfaceEvent(JavascriptInterfaceEvent event) {

    }
}

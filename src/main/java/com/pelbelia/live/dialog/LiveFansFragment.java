/*
 * A 400dp bottom sheet that shows a fans-club web page in a WebView and turns page callbacks into
 * app actions. onActivityCreated enables JavaScript and an "androidObject" bridge, reads
 * anchorName, liveUid, mStream and url from the arguments, then loads url; links outside that
 * origin open externally. The fragment joins the bus in onCreate and leaves it in onDetach. In
 * between, each JavascriptInterfaceEvent method either quits the club, sends a fans card gift, or
 * opens the buy, gift-pack or info dialog, and most of these close the sheet. onDestroy posts an
 * event asking for the fans task status to be updated.
 */
package com.pelbelia.live.dialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.event.JavascriptInterfaceEvent;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.JavascriptInterfaceUtils;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.event.LiveAudienceEvent;
import com.pelbelia.live.views.LiveRoomViewHolder;

import org.greenrobot.eventbus.ThreadMode;

public class LiveFansFragment extends AbsDialogFragment {
    private WebView webView;
    /**
     * Used for the bridge, the toasts and the dialogs opened from page events; cleared in
     * onDestroy.
     */
    private Activity activity;
    private String mStream;
    private String liveUid;
    private String anchorName;

    public LiveFansFragment(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fans;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        webView = (WebView) findViewById(R.id.rlWebview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DebugLog.e("H5-------->" + url);
                // A link with the same scheme, host and port as the argument url loads inside; any
                // other link, or any link when the url argument is absent, goes to an external
                // ACTION_VIEW intent.
                if (!isSameOrigin(url)) {
                    try {
                        // If no app can open the link, the error is only logged and the link is
                        // still consumed.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // The bridge object is built for this activity and WebView, with page close set to false.
        webView.addJavascriptInterface(JavascriptInterfaceUtils.getInstance().setmContext(activity, webView).setPageClose(false), "androidObject");
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        Bundle arguments = getArguments();
        // Without arguments the WebView is set up but nothing loads, and the three fields stay
        // null.
        if (arguments == null) {
            return;
        }
        anchorName = arguments.getString("anchorName");
        liveUid = arguments.getString("liveUid");
        mStream = arguments.getString("mStream");
        Log.e("tag", arguments.getString("url"));
        webView.loadUrl(arguments.getString("url"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bus.getOn(this);
    }

    /**
     * Compares with the url argument. A missing base or target, or a base without a scheme or
     * host, gives false. Uri reports -1 for a port that is not written, so an explicit default
     * port differs from an omitted one.
     */
    private boolean isSameOrigin(String url) {
        Bundle args = getArguments();
        String baseUrl = args == null ? null : args.getString("url");
        if (baseUrl == null || url == null) {
            return false;
        }
        Uri base = Uri.parse(baseUrl);
        Uri target = Uri.parse(url);
        return base.getScheme() != null && base.getHost() != null
                && TextUtils.equals(base.getScheme(), target.getScheme())
                && TextUtils.equals(base.getHost(), target.getHost())
                && base.getPort() == target.getPort();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
        // Posted however the sheet closes, including after each dismiss below.
        EventBus.getDefault().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.UPDATE_FANS_TASK_STATUS));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in onCreate so no events arrive after detach.
        Bus.getOff(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJavascriptInterfaceEvent(JavascriptInterfaceEvent evt) {
        // Events with an empty method name, or one not listed below, are ignored.
        if (!TextUtils.isEmpty(evt.getMethod())) {
            if (TextUtils.equals(evt.getMethod(), "AndroidClose")) {
                // Sets the shared club status to "2", lowers the fans count by one, toasts, and
                // broadcasts the string event "exitFansGroup".
                LiveAudienceActivity.fansClubStatus = "2";
                LiveRoomViewHolder.setFansNum(LiveAudienceActivity.fansNum - 1);
                ToastUtil.show(WordUtil.isNewZh() ? "退出成功" : "Exit successfully");
                EventBus.getDefault().post("exitFansGroup");
                dismiss();
            } else if (TextUtils.equals(evt.getMethod(), "sendFansCard")) {
                // follow runs only when the room's fans medal view exists and is visible.
                View view = LiveRoomViewHolder.fansMedalView;
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    LiveRoomViewHolder.follow();
                    ToastUtil.show(activity.getString(R.string.live_fans_follow_toast));
                }
                ((LiveAudienceActivity) activity).openGiftWindow(evt.getLiveId(), "0");
                dismiss();
            } else if (TextUtils.equals(evt.getMethod(), "androidFansGroupBuy")) {
                // The event's user id is passed as the gift id of the buy dialog.
                String liveId =evt.getUserId();
                new LiveFansGroupBuyDialog(activity)
                        .setGiftId(liveId)
                        .setAnchorName(anchorName)
                        .setLiveUid(liveUid)
                        .setSteam(mStream)
                        .showDialog();
                dismiss();
            } else if (TextUtils.equals(evt.getMethod(), "androidFansGroupPack")) {
                new LiveFansGroupSendGiftDialog(activity).setLiveUid(liveUid)
                        .setStream(mStream)
                        .showDialog();
                dismiss();
            }else if (TextUtils.equals(evt.getMethod(), "androidFansGroupInfo")) {
                // The info dialog opens over this sheet, which stays open.
                new LiveFansGroupInfoDialog(activity).showDialog();
            }
        }
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // Slides in from the bottom at a fixed height of 400dp across the full width.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DpUtil.dp2px(400);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }
}

/*
 * Bottom dialog, 500 dp tall, that loads the prank turntable web page for the anchor named by the
 * liveUid argument into rlWebview. While it is active it is registered on the default EventBus.
 * When a JsWishBean event arrives, it closes and asks the hosting LiveAudienceActivity to open its
 * gift window at that gift. onDestroy unregisters, releases the web holder and clears context.
 */
package com.pelbelia.live.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.JsWishBean;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.views.WishlistWebViewHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveTrickeryDialogFragment4Audience extends AbsDialogFragment {

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_trickery_audience;
    }

    protected WishlistWebViewHolder webViewHolder;
    /**
     * Replaced by the liveUid argument when arguments exist, and sent as anchor_id.
     */
    private String liveUid ="";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            liveUid = bundle.getString("liveUid", "");
        }
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        RelativeLayout rlWebview = findViewById(R.id.rlWebview);
        // The web holder is built once per fragment instance; later onActivityCreated calls only
        // show the existing one.
        if (null == webViewHolder) {
            String gift_url = CommonAppConfig.HOST + "/index.php?g=Appapi&m=Turntable&a=prank";
            // uid and token are read from the app config when the URL is built; isZh is 1 when
            // WordUtil.isNewZh() is true, else 0.
            String url =gift_url
                    + "&uid=" + CommonAppConfig.getInstance().getUid()
                    + "&token=" + CommonAppConfig.getInstance().getToken()
                    + "&anchor_id=" + liveUid
                    +"&isZh=" + (WordUtil.isNewZh()?"1": 0);
            // the full url carries the login token, so only the base url is logged
            Log.i("tag",gift_url );
            webViewHolder = new WishlistWebViewHolder(context, rlWebview, url);
            webViewHolder.subscribeActivityLifeCycle();
            webViewHolder.addToParent();
        }
        webViewHolder.show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // context is cleared before unregistering, so a gift event arriving in between fails the
        // instanceof check and skips the activity call.
        context = null;
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (webViewHolder != null){
            webViewHolder.release();
        }
        webViewHolder = null;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrickerySendGift(JsWishBean bean) {
        Log.i("tvs","來了"+bean);
        if (bean != null) {
            dismiss();
            // Dismiss happens first; the gift window opens only when the host is
            // LiveAudienceActivity, with the gift id and the fixed argument "1".
            if (context instanceof LiveAudienceActivity){
                ((LiveAudienceActivity) context).openGiftWindow(bean.getGiftId(),"1");
            }

        }

    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DpUtil.dp2px(500);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

}

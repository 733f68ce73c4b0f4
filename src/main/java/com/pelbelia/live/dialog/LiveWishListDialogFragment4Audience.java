/*
 * Shows the wish list to a viewer as a web page inside a bottom sheet. The page URL carries the
 * viewer's uid and token, the room's liveUid from the fragment arguments, and a language flag.
 * When the page asks to send a gift, a JsWishBean arrives over EventBus, the sheet closes and the
 * hosting audience activity opens its gift window on that gift.
 */
package com.pelbelia.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.HtmlConfig;
import com.pelbelia.common.bean.JsWishBean;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.views.WishlistWebViewHolder;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 心愿清单观众页面Fragment
 */
public class LiveWishListDialogFragment4Audience extends AbsDialogFragment {

    /**
     * Stays empty unless the arguments hold a "liveUid" entry; it is then passed into the page
     * URL.
     */
    private String liveUid = "";

    protected WishlistWebViewHolder webViewHolder;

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
        return R.layout.dialog_live_wishlist_audience;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            liveUid = bundle.getString("liveUid", "");
        }
        EventBus.getDefault().register(this);
        RelativeLayout rlWebview = (RelativeLayout) findViewById(R.id.rlWebview);
        // The holder and its URL are built only once per instance, but show() runs every time the
        // views are created.
        if (webViewHolder == null) {
            String url = HtmlConfig.WISH_LIST_URL + "&uid=" + CommonAppConfig.getInstance().getUid() +
                    "&token=" + CommonAppConfig.getInstance().getToken() +
                    "&liveUid=" + liveUid +
                    "&isZh=" + (IMLoginManager.get(mContext).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE ? "1" : "0");
            webViewHolder = new WishlistWebViewHolder(mContext, rlWebview, url);
            webViewHolder.subscribeActivityLifeCycle();
            webViewHolder.addToParent();
        }
        webViewHolder.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext = null;
        EventBus.getDefault().unregister(this);
        // The web holder is released and cleared here, paired with its creation in
        // onActivityCreated, so a later onActivityCreated would build a new one.
        if (webViewHolder != null) {
            webViewHolder.release();
        }
        webViewHolder = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWishSendGift(JsWishBean bean) {
        if (bean != null) {
            dismiss();
            if (mContext instanceof LiveAudienceActivity) {
                ((LiveAudienceActivity) mContext).openGiftWindow(bean.getGiftId());
            }
        }
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The sheet is 500 dp high, full width, pinned to the bottom.
        params.height = DpUtil.dp2px(500);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

}

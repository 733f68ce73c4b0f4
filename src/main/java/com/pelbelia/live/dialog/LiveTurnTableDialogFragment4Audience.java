/*
 * Shows the turntable web page to a viewer as a bottom sheet that covers 80% of the screen height.
 * When the activity is created, the fragment reads the live uid from its arguments. It then builds
 * the page address from the user's uid, token and language, creates the web holder once and shows
 * it. While the fragment is registered on EventBus, any posted JsTurnTableBean closes the dialog.
 * onDestroy unregisters it and releases the holder.
 */
package com.pelbelia.live.dialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.HtmlConfig;
import com.pelbelia.common.bean.JsTurnTableBean;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.live.R;
import com.pelbelia.live.views.TurnTableWebViewHolder;

import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import com.pelbelia.common.utils.DeviceUtils;

public class LiveTurnTableDialogFragment4Audience extends AbsDialogFragment {

    private String liveUid = "";

    protected TurnTableWebViewHolder webViewHolder;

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
        return R.layout.dialog_live_turntable_audience;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the argument is missing, the default empty string keeps the address well formed,
            // ending in "&liveUid=" with no value.
            liveUid = bundle.getString("liveUid", "");
        }

        // This registration is paired with the unregister call in onDestroy, so the fragment
        // receives events only between these two callbacks.
        EventBus.getDefault().register(this);
        RelativeLayout rlWebView = (RelativeLayout) findViewById(R.id.rlWebview);
        // The holder is built only once per instance, and onDestroy sets it back to null so the
        // next creation builds a fresh one.
        if (webViewHolder == null) {
            // Each parameter is added with "&", so it extends the query the base URL already
            // carries. isZh is "1" only when the returned locale is the same object as
            // Locale.SIMPLIFIED_CHINESE, because == compares references.
            String MarketUrlSuffix= HtmlConfig.TURN_TABLE_URL
                    + "&uid="
                    +CommonAppConfig.getInstance().getUid()
                    +"&token="
                    +CommonAppConfig.getInstance().getToken()
                    +"&liveUid="
                    +liveUid
                    +"&isZh="
                    +(IMLoginManager.get(mContext).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE ? "1" : "0");
            webViewHolder = new TurnTableWebViewHolder(getActivity(), rlWebView, MarketUrlSuffix);
            webViewHolder.subscribeActivityLifeCycle();
            webViewHolder.addToParent();
        }

        // show runs on every call, including when the existing holder is reused.
        webViewHolder.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext = null;

        EventBus.getDefault().unregister(this);
        if (webViewHolder != null) {
            webViewHolder.release();
        }
        webViewHolder = null;
    }

    /**
     * Any non-null JsTurnTableBean closes the dialog, and its contents are never read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGotoOnlineShop(JsTurnTableBean jsGiftSettingO2OAgencyBean) {
        if (jsGiftSettingO2OAgencyBean != null) {
            dismiss();
        }
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The cast truncates the height: a 2001 px tall screen gives 1600.8, which becomes 1600
        // px.
        params.height = (int) (DeviceUtils.getScreenHeight(CommonAppContext.sInstance) * 0.8);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}

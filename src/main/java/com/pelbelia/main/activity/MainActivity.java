package com.pelbelia.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.pelbelia.common.CommonAppConfig;
import io.agora.beautyapi.faceunity.agora.LiveFloatView;
import io.agora.beautyapi.faceunity.agora.SWAuManager;
import com.pelbelia.common.Constants;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.ConfigBean;
import com.pelbelia.common.event.LiveFloatEvent;
import com.pelbelia.common.event.LoginInvalidEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.manager.APKManager;
import com.pelbelia.common.manager.LiveClassManager;
import com.pelbelia.common.manager.OpenAdManager;
import com.pelbelia.common.views.APKUpdateCustomPopup;
import com.pelbelia.common.views.AbsMainViewHolder;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.main.R;
import com.pelbelia.main.dialog.MainStartDialogFragment;
import com.pelbelia.main.views.MainHomeCommunityViewHolder;
import com.pelbelia.main.views.MainHomeViewHolder;
import com.pelbelia.main.views.MainMeViewHolder;
import com.pelbelia.main.views.MainMessageViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: the home, community, messages and "Me" tabs over a bottom bar whose middle
 * button opens the start sheet (go live, post). The tabs are built the first time they are shown,
 * after the config has given the live categories the home tab needs.
 */
public class MainActivity extends AbsActivity implements View.OnClickListener {

    /** Screen width in pixels; the home lists pick their pictures by it. */
    public static int screenWidth;

    private FrameLayout mContainer;
    private View mBottom;
    private View[] mTabButtons;
    private final AbsMainViewHolder[] mPages = new AbsMainViewHolder[4];
    private int mCurrentPage = -1;

    public static void forward(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** isAgent: the signed-in account is an agent's; the main screen is the same for it. */
    public static void forward(Context context, boolean isAgent) {
        forward(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void main() {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // the home lists preload their rooms' channels through this engine
        SWAuManager.get().initRtcEngine(this);
        mContainer = findViewById(R.id.container);
        mBottom = findViewById(R.id.bottom);
        mTabButtons = new View[]{findViewById(R.id.btn_home), findViewById(R.id.btn_community),
                findViewById(R.id.btn_msg), findViewById(R.id.btn_me)};
        for (View button : mTabButtons) {
            button.setOnClickListener(this);
        }
        findViewById(R.id.btn_start).setOnClickListener(this);
        EventBus.getDefault().register(this);
        CommonAppConfig.getInstance().getConfig(new CommonCallback<ConfigBean>() {
            @Override
            public void callback(ConfigBean config) {
                if (config != null && config.getLiveClass() != null) {
                    new LiveClassManager(mContext).UpDataLiveClass(JSON.toJSONString(config.getLiveClass()));
                }
                showPage(0);
            }
        });
        checkVersion();
    }

    /** The server's config names the latest release: an older app offers the update. */
    private void checkVersion() {
        HttpClient.getInstance().get("Home.getConfig", "checkVersion").execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0 || info.length == 0) {
                    return;
                }
                JSONObject config = JSON.parseObject(info[0]);
                APKManager.get().setApkVer(config.getString("apk_ver"));
                APKManager.get().setAPKUrl(config.getString("apk_url"));
                APKManager.get().setAPKDes(config.getString("apk_des"));
                APKManager.get().setAPKIsUp(config.getIntValue("isup"));
                APKManager.get().setAPKGoogleIsUp(config.getIntValue("google_isup"));
                if (!APKManager.get().getApkVerNew()) {
                    // a required release (isup 1) can't be put away by Back or a tap beside it
                    boolean required = APKManager.get().getApkIsUp() == 1;
                    new XPopup.Builder(mContext)
                            .dismissOnBackPressed(!required)
                            .dismissOnTouchOutside(!required)
                            .asCustom(new APKUpdateCustomPopup(MainActivity.this, false)).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A web page may have asked for another tab (gotoHomePage).
        if (mCurrentPage >= 0 && Constants.homePageIndex != mCurrentPage) {
            showPage(Constants.homePageIndex);
        }
        // the server's home popups (type 1), one after another while this screen is in front
        OpenAdManager.getInstance().show(1, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_start) {
            MainStartDialogFragment dialog = new MainStartDialogFragment();
            dialog.setMainStartChooseCallback(true, this);
            dialog.show(getSupportFragmentManager(), "MainStartDialogFragment");
            return;
        }
        for (int i = 0; i < mTabButtons.length; i++) {
            if (mTabButtons[i] == v) {
                showPage(i);
            }
        }
    }

    private void showPage(int position) {
        if (position == mCurrentPage) {
            return;
        }
        AbsMainViewHolder page = mPages[position];
        if (page == null) {
            switch (position) {
                case 0:
                    page = new MainHomeViewHolder(this, mContainer);
                    break;
                case 1:
                    page = new MainHomeCommunityViewHolder(this, mContainer, this);
                    break;
                case 2:
                    page = new MainMessageViewHolder(this, mContainer);
                    break;
                default:
                    page = new MainMeViewHolder(this, mContainer);
                    break;
            }
            mPages[position] = page;
            page.addToParent();
            page.subscribeActivityLifeCycle();
        }
        for (int i = 0; i < mPages.length; i++) {
            mTabButtons[i].setSelected(i == position);
            if (mPages[i] != null) {
                mPages[i].getContentView().setVisibility(i == position ? View.VISIBLE : View.GONE);
                mPages[i].setShowed(i == position);
            }
        }
        mCurrentPage = position;
        Constants.homePageIndex = position;
        page.loadData();
    }

    /** The community page asks to hide ("1") or show the bottom bar. */
    public void isClose(String close) {
        mBottom.setVisibility("1".equals(close) ? View.GONE : View.VISIBLE);
    }

    /** The community page picks an image (old file-chooser form). */
    public void startActivityMain(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /** The community page picks a file for its page's file chooser; the answer goes back to it. */
    public void startActivityMain2(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MainHomeCommunityViewHolder community = (MainHomeCommunityViewHolder) mPages[1];
        if (community != null && requestCode == community.codeTwo) {
            Uri uri = resultCode == RESULT_OK && data != null ? data.getData() : null;
            community.setValueCallback2(uri != null ? new Uri[]{uri} : null);
        }
    }

    /** The login was found invalid: the sign-in screen takes over. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginInvalidEvent(LoginInvalidEvent e) {
        finish();
    }

    /** A room was left with the float setting on: it keeps playing in a small window here. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFloatEvent(LiveFloatEvent e) {
        LiveFloatView.getInstance().cacheLiveData(e.getmLiveBean(), e.getmLiveType(), e.getmLiveSDK() == 2,
                e.getmLiveTypeVal()).builderFloat(this, e.getmLiveBean().getPull(), LiveAudienceActivity.class);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        for (AbsMainViewHolder page : mPages) {
            if (page != null) {
                page.release();
            }
        }
        super.onDestroy();
    }
}

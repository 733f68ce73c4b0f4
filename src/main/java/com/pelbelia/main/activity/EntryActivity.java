/*
 * Drives the app's first login screen: a looping background video, two web-page links, a
 * phone-login dialog, a customer-service entry and Facebook, Google, Twitter and LINE sign-in
 * buttons. Each provider button first opens a captcha page in an embedded WebView, and when that
 * page's script calls jsBridge.getData, the stored loginType decides which provider flow to start.
 * Provider results arrive through SDK callbacks or onActivityResult, are packed into a LoginData
 * and sent by loginByThird with the OpenInstall invite ids and the device id. handleLoginResponse
 * then either saves the session and routes on through loadBaseInfo, or opens BindUserActivity when
 * the account still needs binding.
 */
package com.pelbelia.main.activity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.Constants;
import com.pelbelia.common.HtmlConfig;
import com.pelbelia.common.activity.WebViewActivity;
import com.pelbelia.common.bean.FaceBookUpModel;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.bean.LoginData;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.http.main.MainNetManager;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.manager.NoviceInstructorManager;
import com.pelbelia.common.manager.imrongcloud.RongcloudIMManager;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.GoogleUtils;
import com.pelbelia.common.utils.LiveRoomCheckLivePresenter;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.main.R;
import com.pelbelia.main.dialog.LoginTipsDialog;
import com.pelbelia.main.http.MainHttpUtil;


import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import com.alibaba.fastjson.JSON;

@Route(path = "/main/EntryActivity")
public class EntryActivity extends AppCompatActivity {

    /**
     * Static handle used by ToLogin. onCreate sets it, and onDestroy clears it only while it still
     * points at this instance.
     */
    public static Activity activity;
    private VideoView videoView;
    /**
     * Invite ids read from OpenInstall install data and sent with every third-party login. They
     * stay empty when there is no install data.
     */
    public String inviteAdminId = "";
    public String inviteUserId = "";
    /**
     * Filled once in onCreate by loadDeviceId and passed to the server on each third-party login.
     */
    private String deviceId = "";
    private ImageView phoneButton, lineButton, twitterButton;

    private TextView tipText, tipText1;
    /**
     * Set from the server by loadCustomerService. While it is empty, tapping the customer-service
     * row does nothing.
     */
    private String customerServiceUrl = "";

    private TextView customerText;

    private LinearLayout customerLayout;
    private LinearLayout googleButton;

    GoogleUtils googleUtils;

    private TwitterLoginButton twitterLoginButton;

    private ImageView imageView;

    /**
     * Set to true by showLoginLoading and reset to false by a 3-second timer, not by the login
     * outcome. checkLoginBusy reads it to ignore repeated button taps during that window.
     */
    private boolean loginInProgress = false;
    private Dialog loadingDialog;

    private View webViewContainer, backButton;
    private WebView webView;
    private WebSettings webSettings;

    private LinearLayout googleLayout;
    private LinearLayout facebookLayout, twitterLayout;

    /**
     * Built when the instance is constructed. The Facebook login callback is registered against it
     * in onCreate, and results reach it from the fallback branch of onActivityResult.
     */
    CallbackManager callbackManager = CallbackManager.Factory.create();

    /**
     * Provider picked before the captcha: 1 Facebook, 2 Google, 3 Twitter, 4 LINE.
     * showCaptchaWebView writes it and startThirdPartyLogin reads it after the captcha finishes.
     */
    private int loginType;
    /**
     * Type string of the latest loginByThird call. Because it is static, it outlives this activity
     * instance.
     */
    private static String loginTypeName = "phone";


    /**
     * Runs after a successful login. It fetches the user info and then chooses the next screen
     * from isFirstLogin and the package type. finish() is called right after that choice, without
     * waiting for the Home.getRandJoinAnchor response.
     */
    private void loadBaseInfo() {
        MainHttpUtil.getBaseInfo(new CommonCallback<UserBean>() {
            @Override
            public void callback(UserBean bean) {
                if (isFirstLogin) {
                    int packageType = CommonAppConfig.packageType;
                    // On a first login, package types 1, 2 and 3 go to OneLoginActivity. Every
                    // other type asks the server for a random anchor to send the new user to.
                    if (packageType == 1 || packageType == 2 || packageType == 3) {
                        startActivity(new Intent(EntryActivity.this, OneLoginActivity.class));
                    } else {
                        HttpClient.getInstance().post("Home.getRandJoinAnchor", "Home.getRandJoinAnchor")
                                .execute(new HttpCallback() {
                                    @Override
                                    public void onSuccess(int code, String msg, String[] info) {
                                        // If an anchor payload exists, the new-user flags are set
                                        // and MainActivity opens first, so the live room opened by
                                        // loadLiveInfo sits above it. The custom home images and
                                        // popup are stored only when their keys are present.
                                        if (info[0] != null) {
                                            com.alibaba.fastjson.JSONObject obj = JSON.parseObject(info[0]);
                                            IMLoginManager.get(EntryActivity.this).setNewUserGif(true);
                                            IMLoginManager.get(EntryActivity.this).setisNewUserOne(true);
                                            MainActivity.forward(EntryActivity.this, false);
                                            loadLiveInfo(obj.getString("anchor_id"));
                                            if (obj.containsKey("home_zdy_img_us")) {
                                                CommonAppContext.homeCustomImgUs = obj.getString("home_zdy_img_us");
                                                CommonAppContext.homeCustomImgCn = obj.getString("home_zdy_img_cn");
                                            }
                                            if (obj.containsKey("home_zdy_pop"))
                                                NoviceInstructorManager.get(EntryActivity.this).setHomeZdyPop(obj.getString("home_zdy_pop"));
                                        } else {
                                            MainActivity.forward(EntryActivity.this, false);
                                        }
                                    }
                                });
                    }
                } else {
                    MainActivity.forward(EntryActivity.this, false);
                }
                EntryActivity.this.finish();
            }
        });

    }

    /**
     * Depends on the static activity field. If no EntryActivity is alive, that field is null and
     * the call throws NullPointerException.
     */
    public static void ToLogin() {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    /**
     * Reads install-time parameters from OpenInstall. Invite ids are taken only when the data is
     * non-empty and the package type is not 1, 2 or 3.
     */
    private void initOpenInstall() {
        //OpenInstall Start
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                appData.getChannel();
                Log.d("OpenInstall", "appData.getData()= " + appData.getData());

                if (appData.getData() != null && !appData.getData().equals("")) {
                    int packageType = CommonAppConfig.packageType;
                    if (packageType != 1 && packageType != 2 && packageType != 3) {
                        com.alibaba.fastjson.JSONObject obj = JSON.parseObject(appData.getData());
                        // Concatenating with "" turns a missing key into the text "null". For
                        // example, data {"admin_id":"7"} gives inviteAdminId "7" and inviteUserId
                        // "null".
                        inviteAdminId = "" + obj.getString("admin_id");
                        inviteUserId = "" + obj.getString("user_id");
                    }
                }
            }
        });
    }

    /**
     * Only the first element of info is used as the URL. An empty or null array leaves the field
     * empty.
     */
    private void loadCustomerService(){
        MainHttpUtil.getCustomerService(new HttpCallback(){
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if(info!=null && info.length > 0){
                    customerServiceUrl = info[0];
                }
            }
        });

    }

    private void loadDeviceId() {
        deviceId = DeviceUtils.getUniqueDeviceId();
    }


    /**
     * Fetches the anchor's live room. On success it uses LiveRoomCheckLivePresenter to learn the
     * room type before opening the audience screen. On a non-zero code or an empty payload it
     * opens MainActivity instead.
     */
    private void loadLiveInfo(String liveUid) {
        LiveHttpUtil.getLiveInfo(liveUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    LiveBean liveBean = JSON.parseObject(info[0], LiveBean.class);
                    if (liveBean == null) {
                        return;
                    }

                    LiveRoomCheckLivePresenter checkLivePresenter = new LiveRoomCheckLivePresenter(EntryActivity.this, liveBean.getUid(), liveBean.getStream(), new LiveRoomCheckLivePresenter.NewActionListener() {
                        @Override
                        public void onLiveRoomChanged(String liveUid, String stream, int liveType, String liveTypeVal, String liveSdk, boolean isSw) {
                            // liveSdk and liveTypeVal arrive as strings. Integer.parseInt throws
                            // NumberFormatException if either one is not numeric.
                            RouteUtil.forwardLiveAudienceActivity(liveBean, liveType, Integer.parseInt(liveSdk), Integer.parseInt(liveTypeVal), isSw);

                        }

                        @Override
                        public void onCheckError(String msg) {

                        }
                    });
                    // Clears the novice "first" flag once a live room has been found for the new
                    // user.
                    NoviceInstructorManager.get(EntryActivity.this).setFrist(false);
                } else {
                    MainActivity.forward(EntryActivity.this, false);
                }
            }
        });
    }

    /**
     * GoogleUtils turns the sign-in result intent into JSON. displayName and openId are required:
     * org.json's getString throws JSONException when a key is missing, and the user then sees the
     * timeout toast.
     */
    private void handleGoogleResult(Intent completedTask) {
        JSONObject googleJson = googleUtils.getLoginResult(completedTask);
        try {
            LoginData data = new LoginData();
            data.setAvatar("");
            data.setNickName(googleJson.getString("displayName"));
            data.setOpenID(googleJson.getString("openId"));
            data.setType("google");
            loginByThird(data);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i("Log", "ApiException = " + e);
            ToastUtil.show(getResources().getString(R.string.user_login_outtime));
        }
    }

    /**
     * Returns the busy flag and shows a toast when it is set, so each button's click handler can
     * just return.
     */
    private boolean checkLoginBusy() {
        if (loginInProgress) {
            ToastUtil.show("請稍後再試");
        }
        return loginInProgress;
    }

    /**
     * Written by handleLoginResponse before loadBaseInfo is called, because loadBaseInfo's
     * callback reads isFirstLogin to pick the destination.
     */
    private static boolean isFirstLogin;
    private static boolean isAgent;
    private static Context context;

    /**
     * For package types 1, 2 and 3 the admin invite id is blanked before sending, while the user
     * invite id is still sent. The server reply is handled in handleLoginResponse.
     */
    private void loginByThird(LoginData data) {
        loginTypeName = data.getType();
        int packageType = CommonAppConfig.packageType;
        if (packageType == 1 || packageType == 2 || packageType == 3) {
            inviteAdminId = "";
        }
        MainHttpUtil.loginByThird(inviteUserId, data.getOpenID(), inviteAdminId, deviceId, data.getNickName(), data.getAvatar(), data.getType(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                handleLoginResponse(code,msg,info);
            }
        });
    }

    /**
     * The avatar is a 150x150 profile-picture URI. The open id comes from the current access
     * token, so that token must be non-null here.
     */
    private void loginByFacebookProfile(Profile profile) {
        LoginData data = new LoginData();
        data.setAvatar(profile.getProfilePictureUri(150, 150).toString());
        data.setNickName(profile.getName());
        data.setOpenID(AccessToken.getCurrentAccessToken().getUserId());
        data.setType("facebook");
        loginByThird(data);
    }

    /**
     * Code 0 with a payload counts as success. need_bind equal to "0" logs the user in. A missing
     * need_bind key, or any other value, sends the uid and token to BindUserActivity. Any non-zero
     * code only shows the server message.
     */
    private void handleLoginResponse(int code, String msg, String[] info){
        Log.e("他", code + "code"+info.toString());
        if (code == 0 && info.length > 0) {
            com.alibaba.fastjson.JSONObject obj = JSON.parseObject(info[0]);
            String uid = obj.getString("id");
            String token = obj.getString("token");
            if (obj.containsKey("need_bind") && obj.getString("need_bind").equals("0")) {
                // Example: {"id":"12","token":"t","need_bind":"0","first_login":1,"isagent":0}
                // gives isFirstLogin true and isAgent false. The session and IM user are then
                // stored and the IM connection starts before loadBaseInfo runs.
                isFirstLogin = obj.getIntValue("first_login") == 1;
                isAgent = obj.getIntValue("isagent") == 1;
                CommonAppConfig.getInstance().setLoginInfo(uid, token, true);
                IMLoginModel model = GsonUtils.fromJson(info[0], IMLoginModel.class);
                IMLoginManager.get(this).setupLoginUser(model);
                RongcloudIMManager.connectIM(this);
                loadBaseInfo();
            } else {

                startActivity(new Intent(this, BindUserActivity.class)
                        .putExtra("isBind", "0")
                        .putExtra("uid", uid)
                        .putExtra("token", token));
            }
        } else ToastUtil.show(msg);

    }

    /**
     * Does nothing while a login is already in progress. Otherwise it shows the wait dialog and
     * schedules a Timer that, after 3000 ms, clears the flag and dismisses the dialog on the
     * timer's own thread, whatever state the login is in.
     */
    private void showLoginLoading() {
        if (loginInProgress) {
            return;
        }
        loadingDialog = DialogUitl.loadingDialog(this, getString(R.string.login_wait));
        loadingDialog.show();
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                loginInProgress = false;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }
        }, 3000);
        loginInProgress = true;
    }

    /**
     * Called once the captcha is done. It shows the loading dialog and starts the flow chosen by
     * loginType.
     */
    private void startThirdPartyLogin() {
        showLoginLoading();
        if (loginType == 1) {
            // The server decides how Facebook login works. Type "0" uses the native SDK with the
            // public_profile permission. Any other type opens the returned link, with "?"
            // appended, in WebViewActivity.
            MainNetManager.get(this).FaceBookUp(new com.pelbelia.common.http.base.HttpCallback<FaceBookUpModel>() {
                @Override
                public void onError(String message) {
                    ToastUtil.show(WordUtil.isNewZh() ? "抱歉！出錯了！":"i \\'m sorry! An error occurred");
                }

                @Override
                public void onSuccess(FaceBookUpModel model) {

                    if (model.getType().equals("0")) {
                        LoginManager.getInstance().logInWithReadPermissions(EntryActivity.this, Arrays.asList("public_profile"));
                    } else {
                        WebViewActivity.forward(EntryActivity.this, model.getLink() + "?", false);
                    }
                }
            });


        } else if (loginType == 2) {
            Intent googleIntent = googleUtils.getIntent();
            // Request code 1002 routes the Google result to handleGoogleResult in
            // onActivityResult.
            startActivityForResult(googleIntent, 1002);
        } else if (loginType == 3) {
            // Clicks the TwitterLoginButton from code. Its success and failure callbacks are set
            // in onCreate.
            twitterLoginButton.performClick();

        } else if (loginType == 4) {
            try {
                Intent loginIntent = LineLoginApi.getLoginIntent(
                        findViewById(R.id.btn_line).getContext(),
                        "YOUR_LINE_CHANNEL_ID",
                        new LineAuthenticationParams.Builder()
                                .scopes(Arrays.asList(Scope.PROFILE))
                                .build()
                );
                // Request code 1001 routes the result to the LINE branch of onActivityResult. Any
                // exception while building the intent is logged and shown as the timeout toast.
                startActivityForResult(loginIntent, 1001);
            } catch (Exception e) {
                Log.e("ERROR", e.toString());
                ToastUtil.show(getResources().getString(R.string.user_login_outtime));
            }
        }
    }

    /**
     * Key and secret come from string resources, and debug logging is turned on. It runs in
     * onCreate before any Twitter login can start.
     */
    private void initTwitter() {
        Twitter.initialize(new TwitterConfig.Builder(this)
                .logger(new DefaultLogger(Log.DEBUG))
                .twitterAuthConfig(new TwitterAuthConfig(getResources().getString(R.string.twitter_key), getResources().getString(R.string.twitter_secret)))
                .debug(true)
                .build());
    }

    /**
     * Called after the Facebook SDK reports success. If no Profile is cached yet, a ProfileTracker
     * waits for the first change and then stops, using the old profile if it is non-null,
     * otherwise the current one. The logged value is captured at call time, so the tracker only
     * logs in if a token existed then.
     */
    private void initFacebookLogin() {
        boolean logged = AccessToken.getCurrentAccessToken() != null;
        Profile profile = Profile.getCurrentProfile();
        if (profile == null) {
            new ProfileTracker() {
                @Override
                protected void onCurrentProfileChanged(Profile oldFacebookProfile, Profile currentFacebookProfile) {
                    if (logged) {
                        if (oldFacebookProfile != null) {
                            loginByFacebookProfile(oldFacebookProfile);
                        } else if (currentFacebookProfile != null) {
                            loginByFacebookProfile(currentFacebookProfile);
                        } else
                            ToastUtil.show(getResources().getString(R.string.user_login_outtime));
                        stopTracking();
                    } else {
                        stopTracking();
                    }
                }
            }.startTracking();

        } else if (logged) {
            // Profile already cached and a token exists, so the login goes straight to the server.
            loginByFacebookProfile(profile);
        }
    }

    /**
     * Stores the provider, shows the captcha overlay with JavaScript enabled and the jsBridge
     * interface attached, and loads the captcha page with isZh set to 1 or 0 to match the UI
     * language.
     */
    private void showCaptchaWebView(int type) {
        loginType = type;
        webViewContainer.setVisibility(View.VISIBLE);


        webSettings.setJavaScriptEnabled(true);

        webView.addJavascriptInterface(new JsBridge(), "jsBridge");
        webView.loadUrl(CommonAppConfig.HOST + "/h5/live/TCaptcha.html?isZh=" + (WordUtil.isNewZh() ? "1" : 0));
    }

    /**
     * Object exposed to the captcha page as "jsBridge". Both arguments of getData are ignored, so
     * the call itself is the only signal that the captcha is finished.
     */
    public class JsBridge {

        @JavascriptInterface
        public void getData(String appInfo, String data) {

            // Methods marked @JavascriptInterface run on a WebView background thread, so view
            // changes and the login start are posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    webViewContainer.setVisibility(View.GONE);

                    startThirdPartyLogin();
                }
            });
        }


    }

    /**
     * The no-cache mode makes the captcha page load fresh each time. Overriding URL loading keeps
     * every link the page follows inside this WebView.
     */
    private void initView() {
        webView = findViewById(R.id.webview);
        webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Makes the status bar transparent, with dark icons, and lets the layout draw behind it.
     */
    private void setStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * EventBus subscriber for String events. Only "close_login" finishes the screen, and any other
     * string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(String msg) {
        if ("close_login".equals(msg))finish();
    }

    /**
     * For each signing certificate of the hard-coded package name, logs the Base64 of its SHA-1
     * digest. Base64.DEFAULT adds a trailing newline. Any failure is only logged, so onCreate
     * carries on.
     */
    public void Get_hash_key() {
        try {
            PackageInfo info;
            info = getPackageManager().getPackageInfo("com.quarefen.vallelio", PackageManager.GET_SIGNATURES);

            for (Signature signature : info.signatures) {
                MessageDigest md;
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String key = new String(Base64.encode(md.digest(), Base64.DEFAULT));

                Log.e("hash key", key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }
    }

    /**
     * Every resource lookup in this activity, including each toast string, goes through here.
     * Because the configuration starts from defaults, the locale taken from IMLoginManager is the
     * only field set on it.
     */
    @Override
    public Resources getResources() {

        Resources res = super.getResources();
        Configuration conf = new Configuration();
        conf.setToDefaults();
        conf.locale = IMLoginManager.get(this).getLocaleLanguage();
        res.updateConfiguration(conf, res.getDisplayMetrics());
        return res;
    }

    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("ttts1",requestCode+"a "+resultCode);
        // Request code 1001 is the LINE login started in startThirdPartyLogin.
        if (requestCode == 1001) {
            LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);

            Log.i("ttts",result.getResponseCode()+"");
            switch (result.getResponseCode()) {
                case SUCCESS:
                    String accessToken = result.getLineCredential()
                            .getAccessToken()
                            .getTokenString();


                    LoginData loginData = new LoginData();
                    loginData.setOpenID(result.getLineProfile().getUserId());
                    // The LINE picture URL is optional. Without it, the avatar is never set on
                    // LoginData.
                    if(result.getLineProfile().getPictureUrl() != null) {
                        loginData.setAvatar("" + result.getLineProfile().getPictureUrl().toString());
                    }
                    loginData.setNickName(result.getLineProfile().getDisplayName());
                    loginData.setType("line");

                    loginByThird(loginData);

                    break;
                // User cancellation shows the same timeout toast as a failure.
                case CANCEL:
                    Log.e("ERROR", "LINE Login Canceled by user.");
                    ToastUtil.show(getResources().getString(R.string.user_login_outtime));
                    break;
                // Any other LINE response code logs the error data and shows the timeout toast.
                default:
                    Log.e("ERROR", "Login FAILED!");
                    Log.e("ERROR", result.getErrorData().toString());
                    ToastUtil.show(getResources().getString(R.string.user_login_outtime));
            }
        } else if (requestCode == 1000) {
            Environment.isExternalStorageManager();
        } else if (requestCode == 1002) {
            // Request code 1002 is the Google sign-in started in startThirdPartyLogin.
            handleGoogleResult(data);
        } else {
            // All remaining request codes go to both the Twitter button and the Facebook
            // CallbackManager, so the SDK callbacks registered in onCreate can fire.
            this.twitterLoginButton.onActivityResult(requestCode, resultCode, data);
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);
        // The forwardEntry extra marks an expired session: the user is logged out and told the
        // login is no longer valid.
        if (getIntent().getBooleanExtra("forwardEntry", false)) {
            IMLoginManager.get(this).logout(this);
            ToastUtil.show(R.string.login_invalid);
        }

        googleUtils = new GoogleUtils(this);

        Get_hash_key();

        // These statics let ToLogin and other static code reach the live screen. onDestroy clears
        // them.
        activity = this;
        context = this;

        setStatusBar();
        googleLayout = findViewById(R.id.googleLayout);
        // Package type 2 hides Google login.
        if (CommonAppConfig.packageType == 2) googleLayout.setVisibility(View.GONE);

        facebookLayout = findViewById(R.id.lt_btn_facebook);
        twitterLayout = findViewById(R.id.lt_btn_twitter);
        tipText = findViewById(R.id.btn_tip);
        tipText1 = findViewById(R.id.btn_tip1);
        imageView = findViewById(R.id.img_view);
        googleButton = findViewById(R.id.btn_google);
        twitterButton = findViewById(R.id.btn_twitter);
        twitterLoginButton = findViewById(R.id.tt_login_button);
        customerText = findViewById(R.id.tv_customer);
        phoneButton = findViewById(R.id.btn_phone);
        lineButton = findViewById(R.id.btn_line);
        customerLayout = findViewById(R.id.lt_customer);

        // Underlines the two link texts, which open the web pages set up below.
        tipText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tipText.getPaint().setAntiAlias(true);

        tipText1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tipText1.getPaint().setAntiAlias(true);

        webView = findViewById(R.id.webview);
        webViewContainer = findViewById(R.id.webview_container);
        backButton = findViewById(R.id.btn_back1);
        initView();
        tipText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.forward(EntryActivity.this, HtmlConfig.TIP2_URL + "&isZh=" + (WordUtil.isNewZh() ? "1" : "0"), false);
            }
        });
        tipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.forward(EntryActivity.this, HtmlConfig.TIP3_URL + "&isZh=" + (WordUtil.isNewZh() ? "1" : "0"), false);
            }
        });

        phoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginTipsDialog loginTipsDialog = new LoginTipsDialog();
                loginTipsDialog.show(getSupportFragmentManager(), "LoginTipsDialog");
            }
        });
        // Registers for the "close_login" String event. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initOpenInstall();
        loadDeviceId();
        //初始化videoView
        videoView = findViewById(R.id.video_view);

        // Plays the bundled raw video through an android.resource URI.
        videoView.setVideoPath(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.login_video) + "");
        videoView.start();
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            // Resets the path and starts again on completion, so the video loops.
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // loop
                videoView.setVideoPath(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.login_video) + "");
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            // If the video fails, playback stops and the static image takes its place.
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                videoView.stopPlayback();
                imageView.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
                return false;
            }
        });


        // Each provider button is blocked while loginInProgress is true. Otherwise it opens the
        // captcha with its loginType, here 1 for Facebook.
        facebookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkLoginBusy()) {
                    return;
                }
                showCaptchaWebView(1);
            }
        });
        // The callback is registered without a type argument, so the onSuccess(Object) override
        // casts the result and calls the LoginResult overload, which then calls initFacebookLogin.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback() {
            @Override
            public void onSuccess(Object result) {
                onSuccess((LoginResult) result);
            }

            @Override
            public void onCancel() {
                // Cancel and error both show the same timeout toast.
                ToastUtil.show(getResources().getString(R.string.user_login_outtime));
            }

            @Override
            public void onError(FacebookException error) {
                ToastUtil.show(getResources().getString(R.string.user_login_outtime));
            }

            public void onSuccess(LoginResult loginResult) {
                initFacebookLogin();
            }
        });

        initTwitter();

        googleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLoginBusy()) {
                    return;
                }
                // 2 selects Google in startThirdPartyLogin.
                showCaptchaWebView(2);
            }
        });
        twitterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkLoginBusy()) {
                    return;
                }
                // 3 selects Twitter, started by clicking the TwitterLoginButton from code.
                showCaptchaWebView(3);
            }
        });

        twitterLoginButton.setCallback(new Callback() {
            @Override
            public void failure(TwitterException exception) {

                Log.i("Log", "TwitterException = " + exception);
                ToastUtil.show(getResources().getString(R.string.user_login_outtime));
            }

            @Override
            public void success(Result twitterResult) {
                // The session's auth token string is sent as the open id, with the user name as
                // nickname and an empty avatar.
                TwitterAuthToken authToken = ((TwitterSession) twitterResult.data).getAuthToken();
                String token = authToken.token;

                LoginData loginData = new LoginData();
                loginData.setAvatar("");
                loginData.setNickName(((TwitterSession) twitterResult.data).getUserName());
                loginData.setOpenID(token);
                loginData.setType("twitter");

                loginByThird(loginData);
            }
        });
        findViewById(R.id.btn_line).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLoginBusy()) {
                    return;
                }
                // 4 selects LINE.
                showCaptchaWebView(4);
            }
        });

        // Loaded while the screen opens. Until it arrives, the click handler below does nothing.
        loadCustomerService();
        customerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!"".equals(customerServiceUrl)){
                    // Constants.p is set before routing to the customer-service page.
                    Constants.p = true;
                    RouteUtil.forwardCustomerService(customerServiceUrl);
                }
            }
        });

        //关闭WebView
        ViewClicksAntiShake.clicksAntiShake(backButton, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Closing the captcha only hides the overlay. loginType stays as it was, and no
                // login starts until getData is called.
                webViewContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Static references are cleared only if they still point at this instance, so a newer
     * EntryActivity keeps its own. A pending 3-second timer then finds loadingDialog null and only
     * resets the flag.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (activity == this) {
            activity = null;
        }
        if (context == this) {
            context = null;
        }
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the background video whenever the screen comes back into view.
        videoView.start();
    }
}

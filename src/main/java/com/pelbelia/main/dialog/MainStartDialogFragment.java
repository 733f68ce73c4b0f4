/*
 * Shows a bottom sheet with two choices, starting a live broadcast or posting to the community
 * page, and animates both buttons into place when its window is set up. A click dismisses the
 * sheet and goes to chooseCallback, which is set only when setMainStartChooseCallback is called
 * with canLive true; that same call also creates processResultUtil, so it must run before any
 * click. The callback checks the user's anchor flag and asks for camera, microphone and media
 * permissions, handing liveRunnable or videoRunnable to processResultUtil. The live path loads the
 * anchor plugin, fetches the live SDK config and then chains two more requests that decide which
 * anchor activity opens.
 */
package com.pelbelia.main.dialog;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.Constants;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.MobclickAgent;
import com.pelbelia.common.utils.PluginManager;
import com.pelbelia.common.utils.ProcessResultUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.activity.LiveRyAnchorActivity;
import com.pelbelia.live.activity.LiveSwAnchorActivity;
import com.pelbelia.live.bean.LiveKsyConfigBean;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MyWebViewActivity;
import com.pelbelia.main.interfaces.MainStartChooseCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 底部菜单选择框，点击发起直播或发布视频
 */

public class MainStartDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    private ImageView closeButton;
    private LinearLayout liveButton;
    private LinearLayout videoButton;
    /**
     * Each button gets two animator pairs: a slide-in that overshoots by 9 px, and a short settle
     * back to zero. setWindowAttributes creates them, and onDestroy cancels any that exist.
     */
    private ObjectAnimator liveSlideInX;
    private ObjectAnimator liveSlideInY;
    private ObjectAnimator liveSettleX;
    private ObjectAnimator liveSettleY;
    private ObjectAnimator videoSlideInX;
    private ObjectAnimator videoSlideInY;
    private ObjectAnimator videoSettleX;
    private ObjectAnimator videoSettleY;
    /**
     * A Handler built with no Looper argument uses the Looper of the thread that creates the
     * fragment. Message 1 starts the four slide-in animators on that thread, since the background
     * thread in setWindowAttributes cannot touch views itself.
     */
    private Handler handler = new Handler (){

        @Override
        public void handleMessage (Message msg) {
            if (msg.what == 1) {
                liveSlideInX.start ();
                liveSlideInY.start ();
                videoSlideInX.start ();
                videoSlideInY.start ();
            }
        }
    };
    /**
     * Stays null unless setMainStartChooseCallback is given canLive true; in that case clicks on
     * live or video only dismiss the sheet.
     */
    private MainStartChooseCallback chooseCallback;
    /**
     * Built once, the first time liveRunnable runs, and reused on later runs.
     */
    private HttpCallback sdkCallback;
    private ProcessResultUtil processResultUtil;

    @Override
    protected int getLayoutId () {
        return R.layout.dialog_main_start;
    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated (savedInstanceState);
        mRootView.findViewById (R.id.btn_live).setOnClickListener (this);
        mRootView.findViewById (R.id.btn_video).setOnClickListener (this);
        mRootView.findViewById (R.id.btn_close).setOnClickListener (this);
    }

    @Override
    public void onClick (View v) {
        // canClick() decides whether this click goes ahead; when it returns false the click is
        // dropped and the sheet stays open.
        if (!canClick ()) {
            return;
        }
        // The sheet closes before the branch is chosen, so even a blocked live click (VPN or
        // proxy) or a null chooseCallback still closes it.
        dismiss ();
        int id = v.getId ();
        if (id == R.id.btn_live) {
            ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService (Context.CONNECTIVITY_SERVICE);
            // Live streaming is refused while traffic may go through a VPN or proxy. Posting a
            // video has no such check.
            if (isProxyEnabled (mContext) || isVpnConnected (manager)) {
                ToastUtil.show (WordUtil.isNewZh ()?"檢測開啟了VPN或者代理，請先關閉VPN或者代理再開播。":"It is detected that VPN or proxy is turned on. Please turn off VPN or proxy before starting the broadcast.");
                return;
            }
            if(chooseCallback!=null){
                // An analytics event is logged before handing off, and only when a callback
                // exists.
                MobclickAgent.onEvent(mContext, "home_page_broadcast", "点击开播按钮");
                chooseCallback.onLiveClick ();
            }
        } else if (id == R.id.btn_video) {
            if(chooseCallback!=null){
                MobclickAgent.onEvent(mContext, "home_page_post", "点击发动态按钮");
                chooseCallback.onVideoClick ();
            }
        }
    }

    /**
     * getNetworkInfo(TYPE_VPN) returns null when the device has no VPN network of that type; that
     * case counts as not connected.
     */
    private boolean isVpnConnected (ConnectivityManager connectivityManager) {
        NetworkInfo vpnInfo = connectivityManager.getNetworkInfo (ConnectivityManager.TYPE_VPN);

        // 检查VPN网络信息是否为null
        if (vpnInfo == null) {
            return false;
        }

        // 返回VPN是否已连接
        return vpnInfo.isConnected ();
    }

    private boolean isProxyEnabled (Context context) {
        String proxyHost = System.getProperty ("http.proxyHost");
        String proxyPort = System.getProperty ("http.proxyPort");
        int portNumber = Integer.parseInt (proxyPort == null ? "-1" : proxyPort);

        // 检查是否设置了代理
        return !TextUtils.isEmpty (proxyHost) && portNumber != -1;
    }

    /**
     * Cancels every animator that was created, so no pending slide-in or settle animation, nor the
     * listener that shows the close button, keeps running after the fragment is gone.
     */
    @Override
    public void onDestroy () {
        super.onDestroy ();
        if(liveSlideInX!=null){
            liveSlideInX.cancel ();
        }
        if(liveSlideInY!=null){
            liveSlideInY.cancel ();
        }
        if(videoSlideInX!=null){
            videoSlideInX.cancel ();
        }
        if(videoSlideInY!=null){
            videoSlideInY.cancel ();
        }
        if(liveSettleX!=null){
            liveSettleX.cancel ();
        }
        if(liveSettleY!=null){
            liveSettleY.cancel ();
        }
        if(videoSettleX!=null){
            videoSettleX.cancel ();
        }
        if(videoSettleY!=null){
            videoSettleY.cancel ();
        }
    }

    /**
     * Must run before the sheet can be clicked: it creates the permission helper for the given
     * activity, and leaves chooseCallback unset when canLive is false.
     */
    public void setMainStartChooseCallback (boolean canLive,AbsActivity main) {
        processResultUtil=new ProcessResultUtil (main);
        if (canLive) {
            chooseCallback = clickListener;
        }
    }

    @Override
    protected int getDialogStyle () {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel () {
        return true;
    }

    /**
     * Both actions open only for users whose anchorUserType() is true; everyone else sees the
     * only_open_anchor toast.
     */
    private MainStartChooseCallback clickListener = new MainStartChooseCallback () {

        @Override
        public void onLiveClick () {
            if (IMLoginManager.get (mContext).getUserInfo ().anchorUserType ()) {
                // From API 33, READ_MEDIA_IMAGES replaces the old external storage read/write
                // pair; camera and microphone are requested either way.
                final String[] needPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                }
                        : new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                };
                processResultUtil.requestPermissions (needPermissions, liveRunnable);
            } else {
                ToastUtil.show (getString (R.string.only_open_anchor));
            }
        }

        // Same anchor check and permission list as the live action, but videoRunnable is the one
        // passed on.
        @Override
        public void onVideoClick () {
            if (IMLoginManager.get (mContext).getUserInfo ().anchorUserType ()) {
                final String[] needPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                }
                        : new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                };
                processResultUtil.requestPermissions (needPermissions, videoRunnable);
            } else {
                ToastUtil.show (getString (R.string.only_open_anchor));
            }
        }
    };

    private Runnable liveRunnable = new Runnable () {
        @Override
        public void run () {
	            // The request chain nests three calls: the SDK config arrives as info, then
	            // getisRong, then getIsSw. info[0] is final so the inner callbacks can read it
	            // later.
	            if (sdkCallback == null) {
                sdkCallback = new HttpCallback () {
                    @Override
                    public void onSuccess (int code, String msg, final String[] info) {
                        // The chain goes on only when the SDK request returns code 0 with at least
                        // one item; any other answer stops it.
                        if (code == 0 && info.length > 0) {


                            LiveHttpUtil.getisRong (new HttpCallback () {
                                @Override
                                public void onSuccess (int code, String msg, final String[] rong) {
                                    // Like the SDK request, getisRong must return code 0 with at
                                    // least one item for the chain to go on.
                                    if (code != 0 || rong.length == 0) {
                                        return;
                                    }
                                    try {
                                        LiveHttpUtil.getIsSw (new HttpCallback () {

                                            @Override
                                            public void onSuccess (int code, String msg, final String[] obsw) {
                                                JSONObject sdkConfig = JSON.parseObject (info[0]);
                                                JSONObject rong_json = JSON.parseObject (rong[0]);
                                                try {
                                                    // The getIsSw code picks the anchor activity. 201
                                                    // opens LiveSwAnchorActivity with SDK type 2. 200
                                                    // opens LiveRyAnchorActivity with the live_sdk value
                                                    // from the config. Both receive the "android"
                                                    // sub-object parsed as LiveKsyConfigBean. Any other
                                                    // code opens nothing.
                                                    if (code == 201) {
                                                        LiveSwAnchorActivity.forward (mContext, 2, JSON.parseObject (sdkConfig.getString ("android"), LiveKsyConfigBean.class));
                                                    } else if (code == 200) {
                                                        LiveRyAnchorActivity.forward (mContext, sdkConfig.getIntValue ("live_sdk"), JSON.parseObject (sdkConfig.getString ("android"), LiveKsyConfigBean.class));
                                                    }
                                                } catch(Exception e){
                                                }
                                            }
                                        });
                                    }catch (Exception ignored){

                                    }
                                }
                            });

                        }
                    }
                };
            }
		    
            // In plugin mode, an anchor plugin that is not yet downloaded needs the user's consent
            // first. A loading dialog stays up until loadAnchorPlugin calls back, and the SDK
            // request starts then. Otherwise the plugin is loaded and the SDK requested right
            // away.
            if (CommonAppConfig.IS_PLUGIN_MODE && !PluginManager.getInstance().isDownloadApk ()) {
                final String msg = WordUtil.isNewZh ()?"需要下載開播插件，是否下載":"You need to download the plug-in, whether to download";
                DialogUitl.showSimpleDialog (mContext, msg, new DialogUitl.SimpleCallback () {
                    @Override
                    public void onConfirmClick (final Dialog dialog, String content) {
			    
                        final Dialog loadingDialog = DialogUitl.loadingDialog (mContext, "Downloading...");
                        loadingDialog.show ();
                        PluginManager.getInstance ().loadAnchorPlugin (dialogInterface -> {
                            loadLiveSdk (dialogInterface);
                            loadingDialog.dismiss ();
                        });
                    }
                });
            } else {
                PluginManager.getInstance ().loadAnchorPlugin (dialogInterface -> loadLiveSdk (dialogInterface));
            }
	   
        }

        // The DialogInterface from the plugin loader is not used; this only sends the SDK config
        // request with the shared sdkCallback.
        private void loadLiveSdk (DialogInterface dialogInterface) {
            LiveHttpUtil.getLiveSdk (sdkCallback);
        }
    };

    /**
     * Sets Constants.webViewType to 2 and opens the community release page in MyWebViewActivity.
     * The URL carries the token, the uid, isRelease=1 and isZh as 1 or 0 from the app language.
     * The activity is started from the current top activity.
     */
    private Runnable videoRunnable = new Runnable () {
        @Override
        public void run () {
            if ("2".equals (CommonAppConfig.getInstance ().getBeautySdkType ())) {
                Constants.webViewType = 2;
                Intent intent = new Intent (mContext, MyWebViewActivity.class);
                intent.putExtra ("url", CommonAppConfig.HOST + "/h5/shequ/index.html#/h5/shequ/release?token=" + CommonAppConfig.getInstance ().getToken () + "&uid=" + CommonAppConfig.getInstance ().getUid () + "&isRelease=" + "1" + "&isZh=" + (WordUtil.isNewZh () ? "1" : "0"));
                CommonAppContext.getTopActivity ().startActivity (intent);
            } else {
                Constants.webViewType = 2;
                Intent intent = new Intent (mContext, MyWebViewActivity.class);
                intent.putExtra ("url", CommonAppConfig.HOST + "/h5/shequ/index.html#/h5/shequ/release?token=" + CommonAppConfig.getInstance ().getToken () + "&uid=" + CommonAppConfig.getInstance ().getUid () + "&isRelease=" + "1" + "&isZh=" + (WordUtil.isNewZh () ? "1" : "0"));
                CommonAppContext.getTopActivity ().startActivity (intent);
            }
        }
    };

    /**
     * Docks the window full-width at the bottom with a bottom-to-top window animation, then builds
     * the button animators from the same views.
     */
    @Override
    protected void setWindowAttributes (Window window) {
        window.setWindowAnimations (R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes ();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes (params);
        closeButton = findViewById (R.id.btn_close);
        liveButton = findViewById (R.id.btn_live);
        videoButton = findViewById (R.id.btn_video);
        // The live button starts 78 px right and 72 px down and ends at (-9, -9); the video button
        // mirrors it from -78 px to 9 px on X. After 270 ms each settle animator covers the last 9
        // px back to 0 in 120 ms.
        liveSlideInX = ObjectAnimator.ofFloat (liveButton, "translationX", 78, -9);
        liveSlideInY = ObjectAnimator.ofFloat (liveButton, "translationY", 72, -9);
        liveSlideInX.setDuration (270);
        liveSlideInY.setDuration (270);
        liveSettleX = ObjectAnimator.ofFloat (liveButton, "translationX", -9, 0);
        liveSettleY = ObjectAnimator.ofFloat (liveButton, "translationY", -9, 0);
        liveSettleX.setDuration (120);
        liveSettleY.setDuration (120);
        videoSlideInX = ObjectAnimator.ofFloat (videoButton, "translationX", -78, 9);
        videoSlideInY = ObjectAnimator.ofFloat (videoButton, "translationY", 72, -9);
        videoSlideInX.setDuration (270);
        videoSlideInY.setDuration (270);
        videoSettleX = ObjectAnimator.ofFloat (videoButton, "translationX", 9, 0);
        videoSettleY = ObjectAnimator.ofFloat (videoButton, "translationY", -9, 0);
        videoSettleX.setDuration (120);
        videoSettleY.setDuration (120);
        // Waits 220 ms on a separate thread, then posts message 1. An uptime of 0 is already past,
        // so the Handler runs it as soon as it can; the wait lets the window animation get under
        // way first.
        new Thread (new Runnable () {
            @Override
            public void run () {
                try {
                    Thread.sleep (220);
                    handler.sendEmptyMessageAtTime (1, 0L);
                } catch (InterruptedException e) {
                    e.printStackTrace ();
                }
            }
        }).start ();
        // Only videoSlideInY's end is watched. Because all four slide-ins share the same duration
        // and start together, its end stands for all of them: the close button appears and all
        // four settle animators start.
        videoSlideInY.addListener (new AnimatorListenerAdapter () {
            @Override
            public void onAnimationEnd (Animator animation) {
                closeButton.setVisibility (View.VISIBLE);
                liveSettleX.start ();
                liveSettleY.start ();
                videoSettleX.start ();
                videoSettleY.start ();
            }
        });
    }
}

/*
 * Plays a live room's stream inside a draggable floating card, either within the app
 * (builderFloat, through APPEasyFloat) or as a system-level window (builderSystemFloat, through
 * EasyFloat under the tag "LiveFloatView"). One shared instance holds the room data, so
 * cacheLiveData must run before either builder, because the inflation callbacks read mLiveBean and
 * mLiveSDK. When mLiveSDK is true, SWAuManager joins the streamer's channel; otherwise a
 * TXLivePlayer plays url. Tapping the card stops playback and posts liveCheck, which asks the
 * server whether the room is still live and then either opens the audience screen or closes the
 * window.
 */
package io.agora.beautyapi.faceunity.agora;

import com.lzf.easyfloat.EasyFloat;

import com.lzf.easyfloat.interfaces.FloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import com.lzf.easyfloat.enums.ShowPattern;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.dialog.HintDialog;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.views.floatingview.APPEasyFloat;
import com.pelbelia.common.views.floatingview.FloatingMagnetView;
import com.pelbelia.common.views.floatingview.MagnetViewListener;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * 悬浮小窗口
 */
public class LiveFloatView implements Function1 {
    /**
     * Stream address for the TXLivePlayer path; both builders store it and then return without
     * showing anything when it is empty.
     */
    private String url;
    private TXCloudVideoView videoView;
    private SWAuManager swAuManager;
    /**
     * mLiveBean, mLiveType, mLiveSDK and mLiveTypeVal are written only by cacheLiveData and read
     * later by the inflation callbacks and by liveCheck.
     */
    private LiveBean mLiveBean;
    private int mLiveType;
    private boolean mLiveSDK;//为true 就是声网
    private int mLiveTypeVal;
    /**
     * Created lazily by getInstance; cacheLiveData returns this same object so that calls can be
     * chained.
     */
    private static LiveFloatView instance;
    /**
     * Activity from the most recent builder call; liveCheck and the system-window invoker use it,
     * and the close handler casts it to FragmentActivity.
     */
    private Activity mContext;
    private LiveFloatViewCallback callback;
    /**
     * Recreated on every non-RTC inflation; only the dismiss, hide and stopPlay paths check it for
     * null.
     */
    private TXLivePlayer mPlayer;
    private FrameLayout videoFrameLayout;

    private String TAG = "LiveFloatView";

    /**
     * Kept from the most recent Function1 invoke(Builder) call.
     */
    private FloatCallbacks.Builder builder;

    /**
     * Replaced with a new invoker on every builderSystemFloat call.
     */
    private LiveOnInvokeView liveOnInvokeView=null;

    public static LiveFloatView getInstance() {
        if (instance == null) {
            instance = new LiveFloatView();
        }
        return instance;
    }


    /**
     * 检测直播间状态
     */
    private Runnable liveCheck = new Runnable() {
        @Override
        public void run() {
            // Sends the streamer uid and stream name to Live.checkLive and acts on the returned
            // code.
            HttpClient.getInstance().get("Live.checkLive", "")
                    .params("liveuid", mLiveBean.getUid())
                    .params("stream", mLiveBean.getStream())
                    .execute(new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            // Code 0 means the room is still live, so the audience activity opens
                            // with selector 2 when mLiveSDK is true and 1 otherwise. Any other
                            // code closes the system window if its tag is showing, and the in-app
                            // float otherwise.
                            if (code == 0) {
                                RouteUtil.forwardLiveAudienceActivity(mLiveBean, mLiveType, mLiveSDK ? 2 : 1, mLiveTypeVal, mLiveSDK);
                            } else {
                                if (EasyFloat.isShow("LiveFloatView")) {
                                    EasyFloat.dismiss("LiveFloatView", true);
                                } else {
                                    APPEasyFloat.getInstance().dismiss(mContext);
                                }

                            }
                        }

                    });
        }
    };

    /**
     * Builds the in-app floating card and passes clazz to black(...). All view work runs in the
     * MagnetViewListener after inflation, so mLiveBean must already be cached or getLandscape() is
     * called on null.
     */
    public void builderFloat(Activity context,String url,Class<?> clazz) {
        this.mContext = context;
        this.url = url;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        APPEasyFloat.getInstance().layout(R.layout.view_flaot_live)
                .dragEnable(true)
                .setAutoMoveToEdge(true)
                .black(clazz)
                .setMagnetViewListener(new MagnetViewListener() {
                    @Override
                    public void invoke(FloatingMagnetView magnetView) {
                        CardView layout = magnetView.findViewById(R.id.layout);
                        RelativeLayout.LayoutParams cardParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
                        // A landscape room (getLandscape() == 1) gets a 255x190 dp card, and any
                        // other value gets a portrait 126x224 dp card.
                        if (mLiveBean.getLandscape() == 1) {
                            cardParams.height = DpUtil.dp2px(190);
                            cardParams.width = DpUtil.dp2px(255);
                        } else {
                            cardParams.height = DpUtil.dp2px(224);
                            cardParams.width = DpUtil.dp2px(126);
                        }
                        // RTC path: the audience container is set first, then the engine starts,
                        // then the remote view is bound to the streamer uid and the channel named
                        // after that uid is joined. Integer.parseInt throws NumberFormatException
                        // if the uid is not numeric.
                        if (mLiveSDK) {
                            DebugLog.eSw("mLiveSDK == Constants.LIVE_S2222222222222222");
                            videoFrameLayout = magnetView.findViewById(R.id.videoFrameLayout);
                            swAuManager =  SWAuManager.get();
                            swAuManager.setAudienceContainer(videoFrameLayout);
                            swAuManager.initRtcEngine(context);
                            swAuManager.setupRemoteVideo(Integer.parseInt(mLiveBean.getUid()));
                            swAuManager.joinRoom(CommonAppConfig.getInstance().getUid(), CommonAppConfig.swToken,mLiveBean.getUid(), SWAuManager.getChannelName(mLiveBean.getUid()));
                        } else {
                            videoView = magnetView.findViewById(R.id.video_view);
                            mPlayer = new TXLivePlayer(context);
                            mPlayer.setPlayerView(videoView);
                            mPlayer.startPlay(url, 1);
                            mPlayer.setPlayListener(new ITXLivePlayListener() {
                                @Override
                                public void onPlayEvent(int event, Bundle bundle) {
                                    float videoWidth = bundle.getInt("EVT_PARAM1", 0);
                                    float videoHeight = bundle.getInt("EVT_PARAM2", 0);
                                    Log.e("视频流有", "videoWidth:" + videoWidth + "    videoHeight:" + videoHeight);
                                    // Only portrait rooms resize on play events. EVT_PARAM1 is
                                    // read as the width, and an event without it yields 0 and
                                    // leaves the card as it is. For example, a width of 1280 is
                                    // above 720 and switches the card to 255x190 dp, while 720
                                    // keeps it at 126x224 dp.
                                    if (mLiveBean.getLandscape() != 1 && videoWidth > 0) {
                                        if (videoWidth > 720) {
                                            cardParams.height = DpUtil.dp2px(190);
                                            cardParams.width = DpUtil.dp2px(255);
                                        } else {
                                            cardParams.height = DpUtil.dp2px(224);
                                            cardParams.width = DpUtil.dp2px(126);
                                        }
                                        layout.setLayoutParams(cardParams);
                                    }
                                }

                                @Override
                                public void onNetStatus(Bundle bundle) {

                                }
                            });
                        }

                        // The close button stops whichever playback path is active and dismisses
                        // the float. It shows a HintDialog with "close" = "1" only when isHint2()
                        // is true and the fragment-manager check passes. The casts assume the
                        // context is a FragmentActivity.
                        ViewClicksAntiShake.clicksAntiShake(magnetView.findViewById(R.id.btn_close), new ViewClicksAntiShake.ViewClicksCallBack() {
                            @Override
                            public void onViewClicks() {
                                if (mLiveSDK) {
                                    SWAuManager.get().exitChannelAll();
                                } else {
                                    mPlayer.stopPlay(true);
                                }

                                APPEasyFloat.getInstance().dismiss(context);
                                if (IMLoginManager.get(context).isHint2()
                                        && !((FragmentActivity) context).getSupportFragmentManager().isStateSaved()) {//判断Activity是否可用
                                    HintDialog dialog = new HintDialog();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("close", "1");
                                    dialog.setArguments(bundle);
                                    dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "HintDialog");
                                }

                            }
                        });

                        // The tap target depends on the path: the RTC container or the player
                        // view. Both handlers stop playback and dismiss before liveCheck runs, so
                        // the card is gone whatever the server answers.
                        if (mLiveSDK) {
                            //声网观看直播间详情
                            ViewClicksAntiShake.clicksAntiShake(videoFrameLayout, ()-> {
                                SWAuManager.get().exitChannelAll();
                                APPEasyFloat.getInstance().dismiss(context);
                                // The Handler binds to the looper of the clicking thread, so
                                // liveCheck runs after the current click has been handled.
                                new Handler().post(liveCheck);
                            });

                        } else {

                            ViewClicksAntiShake.clicksAntiShake(videoView, ()-> {
                                mPlayer.stopPlay(true);
                                APPEasyFloat.getInstance().dismiss(context);
                                new Handler().post(liveCheck);
                            });
                        }


                    }

                    @Override
                    public void onRemove() {

                    }

                    // Runs when the float is removed. The RTC path always leaves all channels,
                    // while the player path stops playback only if a player was created.
                    @Override
                    public void dismiss() {
                        if (mLiveSDK) {
                            SWAuManager.get().exitChannelAll();
                        } else {
                            if (mPlayer != null) {
                                mPlayer.stopPlay(true);
                            }
                        }
                    }
                }).show(context);
    }



    /**
     * Shows a system window that stays visible at all times, placed at the end edge, centred
     * vertically with a y offset of 200. registerCallback(this) routes the creation callbacks
     * into invoke(Builder).
     */
    public void builderSystemFloat(Activity context,String url){
        liveOnInvokeView=new LiveOnInvokeView();
        this.mContext = context;
        this.url = url;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        EasyFloat.with(context)
                .setTag(TAG).setLayout(R.layout.view_flaot_live,liveOnInvokeView)
                .setShowPattern(ShowPattern.ALL_TIME)
                .setFilter()
                .setGravity(Gravity.END | Gravity.CENTER_VERTICAL, 0, 200)
                .registerCallback(this)
                .show();
    }

    /**
     * Inflation callback for the system window. Unlike the in-app path, it applies the card size
     * at once with setLayoutParams before any play event arrives.
     */
    private class LiveOnInvokeView implements OnInvokeView{
        @Override
        public void invoke(View view) {
            videoFrameLayout = view.findViewById(R.id.videoFrameLayout);
            DebugLog.eSw("invoke(View view) invoke(View view) invoke(View view) invoke(View view) ");
            CardView layout = view.findViewById(R.id.layout);
            RelativeLayout.LayoutParams cardParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            if(mLiveBean.getLandscape()==1){
                cardParams.height= DpUtil.dp2px(190);
                cardParams.width= DpUtil.dp2px(255);
            }else{
                cardParams.height= DpUtil.dp2px(224);
                cardParams.width= DpUtil.dp2px(126);
            }
            layout.setLayoutParams(cardParams);

            // Uses the same RTC join order as builderFloat, with mContext as the engine context.
            if(mLiveSDK){
                DebugLog.eSw("mLiveSDK == Constants.LIVE_SDK_SW mLive1111111");
                swAuManager =  SWAuManager.get();
                swAuManager.setAudienceContainer(videoFrameLayout);
                swAuManager.initRtcEngine(mContext);
                swAuManager.setupRemoteVideo(Integer.parseInt(mLiveBean.getUid()));
                swAuManager.joinRoom(CommonAppConfig.getInstance().getUid(), CommonAppConfig.swToken,mLiveBean.getUid(), SWAuManager.getChannelName(mLiveBean.getUid()));
            }else{
                TXCloudVideoView videoView = view.findViewById(R.id.video_view);
                mPlayer = new TXLivePlayer(mContext);
                mPlayer.setPlayerView(videoView);
                mPlayer.startPlay(url, 1);
                mPlayer.setPlayListener(new ITXLivePlayListener() {
                    @Override
                    public void onPlayEvent(int event, Bundle bundle) {
                        float videoWidth = bundle.getInt("EVT_PARAM1", 0);
                        float videoHeight = bundle.getInt("EVT_PARAM2", 0);
                        Log.e("视频流有","videoWidth:" + videoWidth + "    videoHeight:" + videoHeight);
                        if(mLiveBean.getLandscape()!=1 && videoWidth > 0){
                            if (videoWidth > 720) {
                                cardParams.height= DpUtil.dp2px(190);
                                cardParams.width= DpUtil.dp2px(255);
                            } else {
                                cardParams.height= DpUtil.dp2px(224);
                                cardParams.width= DpUtil.dp2px(126);
                            }
                            layout.setLayoutParams(cardParams);
                        }
                    }

                    @Override
                    public void onNetStatus(Bundle bundle) {

                    }
                });
            }
            // The close button here dismisses by the "LiveFloatView" tag through
            // EasyFloat instead of APPEasyFloat.
            ViewClicksAntiShake.clicksAntiShake(view.findViewById(R.id.btn_close), new ViewClicksAntiShake.ViewClicksCallBack() {
                @Override
                public void onViewClicks() {
                    if(mLiveSDK){
                        SWAuManager.get().exitChannelAll();
                    }else{
                        mPlayer.stopPlay(true);
                    }
                    EasyFloat.dismiss("LiveFloatView", true);
                    if (IMLoginManager.get(mContext).isHint2()
                            && !((FragmentActivity) mContext).getSupportFragmentManager().isStateSaved()) {//判断Activity是否可用
                        HintDialog dialog = new HintDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("close", "1");
                        dialog.setArguments(bundle);
                        dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "HintDialog");
                    }
                }
            });

            // 点击小窗口进入直播间
            ViewClicksAntiShake.clicksAntiShake(view, ()-> {
                // Stops playback without dismissing. liveCheck then either opens the audience
                // screen or, because the tag is still showing, dismisses this system window.
                if(mLiveSDK){
                    SWAuManager.get().exitChannelAll();
                }else{
                    mPlayer.stopPlay(true);
                }
                new Handler().post(liveCheck);
            });
        }
    }

    /**
     * Stores the room data and returns the static instance, which is the same object as this when
     * it was obtained through getInstance. Call it before either builder.
     */
    public LiveFloatView cacheLiveData(LiveBean liveBean, int liveType, boolean liveSDK, int liveTypeval) {
        mLiveBean = liveBean;
        mLiveType = liveType;
        mLiveSDK = liveSDK;
        mLiveTypeVal = liveTypeval;
        return instance;
    }

    /**
     * Function1 entry point; any argument that is not a FloatCallbacks.Builder throws
     * ClassCastException.
     */
    @Override
    public Object invoke(Object o) {
        return invoke((FloatCallbacks.Builder) o);
    }

    /**
     * Stores the builder and registers a createResult handler. When creation reports its result,
     * the flag is forwarded to callback if one is set. Only then are the handlers attached:
     * dismiss stops playback, and hide pauses a playing player. The returned value is always null.
     */
    public Unit invoke(FloatCallbacks.Builder builder) {

            this.builder = builder;
            builder.createResult((aBoolean, s, floatView) -> {
                Log.e(TAG, "aBoolean:" + aBoolean + "---------------------s:" + s);
                if (callback != null) {
                    callback.invoke(aBoolean);
                }
                builder.dismiss(this::stopPlay);
                builder.hide((view) -> {
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        mPlayer.pause();
                    }
                    return null;
                });
                return null;
            });
            return null;


    }

    /**
     * Stops only a player that is currently playing; the null return satisfies the expected
     * functional type.
     */
    private Unit stopPlay() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stopPlay(true);//移除小窗口时停止播放
        }
        return null;
    }


    /**
     * Returns this so it can be chained after getInstance or cacheLiveData.
     */
    public LiveFloatView setCallback(LiveFloatViewCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Receives the Boolean result of the system window's creation.
     */
    public interface LiveFloatViewCallback {
        void invoke(Boolean invoke);
    }
}

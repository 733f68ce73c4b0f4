/*
 * Streams camera video through a TXLivePusher that init configures once. After that, the host
 * drives it through startPush and the lifecycle calls onResume, onPause and release. init
 * registers this object as the push listener and chooses a preview path from the beauty SDK type
 * in CommonAppConfig: type "3" only checks for a sticker package and downloads it, while the other
 * types start the camera preview. Push events come back through onPushEvent, which tells
 * livePushListener when the preview and the push have started. onLinkMicTxMixStreamEvent builds a JSON
 * mix-stream layout for a co-host stream and passes it to LiveHttpUtil; background music, camera,
 * flash and surface size each have a small method that checks for null first.
 */
package com.pelbelia.live.views;

import com.pelbelia.common.utils.DeviceUtils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.utils.DownloadUtil;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 腾讯视频直播-360美颜
 */

public class LivePushTxViewHolder360Beauty extends AbsLivePushViewHolder implements
        ITXLivePushListener, SurfaceHolder.Callback, SurfaceTexture.OnFrameAvailableListener,
        Camera.PreviewCallback {

    private SurfaceView surfaceView;
    private TXLivePusher livePusher;
    private TXLivePushConfig pushConfig;
    /**
     * Set back to true in onPause and cleared by the first preview frame afterwards.
     */
    private boolean previewPending = true;
    //bgm
    private String bgmPath;
    /**
     * Created in onResume only when null, then disabled and dropped in onPause, so at most one
     * listener is enabled at a time.
     */
    private OrientationEventListener orientationListener;
    private float smoothLevel = 0.4f;//磨皮
    private float ruddyLevel = 0.7f;//红润
    private float whitenLevel = 0.5f;//美白
    private int beautyProgress = 70;
    private int maxProgress = 100;
    private boolean beautyOpened = false;
    int whitenProgress = 50;
    int ruddyProgress = 50;

    public LivePushTxViewHolder360Beauty(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_push_tx_360_beauty;
    }

    /**
     * Builds the push config before handing it to the pusher, then chooses how the preview starts
     * from the beauty SDK type string.
     */
    @Override
    public void init() {
        super.init();
        String url = CommonAppConfig.getInstance().getBeauty360TieZhiUrl();
        livePusher = new TXLivePusher(mContext);
        pushConfig = new TXLivePushConfig();
        pushConfig.setVideoFPS(15);
        pushConfig.setVideoEncodeGop(1);
        pushConfig.setVideoBitrate(1800);
        pushConfig.setVideoResolution(2);
        // The pause image shown while pushing is paused; loadScaledBitmap decodes it without
        // density scaling.
        Bitmap bitmap = loadScaledBitmap(mContext.getResources(), R.mipmap.bg_live_tx_pause);
        pushConfig.setPauseImg(bitmap);
        pushConfig.setTouchFocus(false);
        pushConfig.enableAEC(true);
        pushConfig.setAudioSampleRate(48000);
        pushConfig.setAudioChannels(1);
        pushConfig.setCustomModeType(2);
        livePusher.setConfig(pushConfig);
        livePusher.setMirror(true);
        livePusher.setBGMVolume(1);
        livePusher.setMicVolume(4);

        livePusher.setConfig(pushConfig);
        livePusher.setPushListener(this);
        prepareBeauty();
        String mBeautySdkType = CommonAppConfig.getInstance().getBeautySdkType();
        Log.d("mBeautySdkType",mBeautySdkType );
        // For type "2" a custom process listener is attached before the preview starts; its
        // texture callback always returns 0.
        if ("2".equals(mBeautySdkType)) {
            livePusher.setVideoProcessListener(new TXLivePusher.VideoCustomProcessListener() {
                @Override
                public int onTextureCustomProcess(int texture, int width, int height) {
                    return 0;
                }

                @Override
                public void onDetectFacePoints(float[] floats) {

                }

                @Override
                public void onTextureDestoryed() {

                }
            });
            livePusher.startCameraPreview(previewView);
        } else if("3".equals(mBeautySdkType)) {
            // Sticker package check: the download runs when the config flag is false or the folder
            // holds fewer than 3 entries. A missing folder counts as 0 entries, so it always
            // triggers a download.
            File sitkerFile = new File(CommonAppConfig.DOWNLOAD_DIR + "sticker360" + File.separator + "StickerResource_20170502");
            int listFileSize = 0;
            if (sitkerFile.exists()) {
                listFileSize = sitkerFile.listFiles().length;
            }
            stickerExist = CommonAppConfig.getInstance().getBeauty360TieZhiExist();
            // With type "3" no camera preview is started here.
            if (!stickerExist || listFileSize < 3) {
                downloadSticker(url, "sticker360.zip");
            }
        } else {
            livePusher.startCameraPreview(previewView);
        }
    }

    /**
     * Read from CommonAppConfig in init; the download's success callback sets the stored flag, not
     * this field.
     */
    boolean stickerExist;
    /**
     * Starts an asynchronous download into CommonAppConfig.DOWNLOAD_DIR under the given file name.
     * An empty URL only shows a toast. Success persists the exists flag, so later init calls skip
     * the download unless the folder holds fewer than 3 entries.
     */
    private void downloadSticker(String url, String name) {
        if (!TextUtils.isEmpty(url) && !url.equals("")) {
            DownloadUtil downloadUtil = new DownloadUtil();
            ToastUtil.show("开始下载贴纸，请稍后！");
            downloadUtil.download("tiezhi_360", CommonAppConfig.DOWNLOAD_DIR, name, url, new DownloadUtil.Callback() {
                @Override
                public void onSuccess(File file) {
                    CommonAppConfig.getInstance().setBeauty360TieZhiExist(true);
                    ToastUtil.show("贴纸下载完成！");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            File folder = new File(CommonAppConfig.DOWNLOAD_DIR + "sticker360");
                        }
                    }).start();
                }

                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.show("贴纸下载失败：" + e.toString());
                }
            });
        } else {
            ToastUtil.show("无法下载贴纸，地址为空");
        }
    }

    /**
     * openRawResource fills the TypedValue with the density of the resource variant that was
     * picked. Setting inTargetDensity to that same density makes decodeResource keep the bitmap at
     * its stored pixel size instead of scaling it to the screen density.
     */
    private Bitmap loadScaledBitmap(Resources r, int resourceId) {
        TypedValue value = new TypedValue();
        InputStream is = r.openRawResource(resourceId, value);
        try {
            is.close();
        } catch (IOException ignored) {
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTargetDensity = value.density;
        return BitmapFactory.decodeResource(r, resourceId, opts);
    }

    /**
     * 切换摄像头
     */
    @Override
    public void toggleCamera() {
        if (livePusher == null) {
            return;
        }
        // Turns the flash off through toggleFlash before switching; while flashOn is true
        // frontCamera is false, so toggleFlash flips it instead of showing the toast.
        if (flashOn) {
            toggleFlash();
        }
        livePusher.switchCamera();
        // Flips frontCamera and passes the new value to setMirror in one step.
        livePusher.setMirror(frontCamera = !frontCamera);
    }

    /**
     * 切换闪光灯
     */
    @Override
    public void toggleFlash() {
        if (frontCamera) {
            ToastUtil.show(mContext.getString(R.string.live_open_flash));
            return;
        }
        if (livePusher != null) {
            flashOn = !flashOn;
            livePusher.turnOnFlashLight(flashOn);
        }
    }

    /**
     * mContext must be a LiveActivity, or the cast throws ClassCastException.
     */
    private String getTxAppId2() {
        return ((LiveActivity) mContext).getTxAppId();
    }

    private String getLiveStream() {
        return ((LiveActivity) mContext).getStream();
    }


    /**
     * Layout for mode 0. The host stream is layer 1 as the base picture. A non-empty co-host
     * stream is added as layer 2, a small window 0.25 wide and 0.21 high. Example: location_x 0.75
     * plus width 0.25 reaches 1.0, so the window touches the right edge; location_y 0.6 plus
     * height 0.21 ends at 0.81.
     */
    private String buildSingleLayoutRequest(String appid, String liveStream, String linkMicStream) {
        JSONObject requestBody = new JSONObject();
        //通用参数
        long timeStamp = System.currentTimeMillis() / 1000;
        Log.d("timestamp1", timeStamp + "");
        requestBody.put("timestamp", timeStamp);
        requestBody.put("eventId", timeStamp);
        JSONObject interfaceArray = new JSONObject();
        interfaceArray.put("interfaceName", "Mix_StreamV2");
        //请求参数
        JSONObject para = new JSONObject();
        para.put("app_id", appid);
        para.put("interface", "mix_streamv2.start_mix_stream_advanced");
        // The session and the mixed output both reuse the host stream id, so viewers of that id
        // receive the mixed picture.
        para.put("mix_stream_session_id", liveStream);
        para.put("output_stream_id", liveStream);

        JSONArray inputStreamListArray = new JSONArray();
        JSONObject inputStreamItem1 = new JSONObject();
        inputStreamItem1.put("input_stream_id", liveStream);
        JSONObject item1LayoutParams = new JSONObject();
        item1LayoutParams.put("image_layer", 1);
        inputStreamItem1.put("layout_params", item1LayoutParams);
        inputStreamListArray.add(inputStreamItem1);

        if (!TextUtils.isEmpty(linkMicStream)) {
            JSONObject inputStreamItem2 = new JSONObject();
            inputStreamItem2.put("input_stream_id", linkMicStream);
            JSONObject item2LayoutParams = new JSONObject();
            item2LayoutParams.put("image_layer", 2);
            item2LayoutParams.put("image_width", 0.25);
            item2LayoutParams.put("image_height", 0.21);
            item2LayoutParams.put("location_x", 0.75);
            item2LayoutParams.put("location_y", 0.6);
            inputStreamItem2.put("layout_params", item2LayoutParams);
            inputStreamListArray.add(inputStreamItem2);
        }
        para.put("input_stream_list", inputStreamListArray);

        interfaceArray.put("para", para);
        requestBody.put("interface", interfaceArray);
        return requestBody.toString();
    }

    /**
     * Layout for mode 1. With a co-host, canvas1 (input_type 3) is the base layer, and host and
     * co-host sit side by side as layers 2 and 3. Each is 0.5 wide and 0.5 high at location_y
     * 0.25, so both span 0.25 to 0.75 vertically. The host starts at x 0 and the co-host at x 0.5.
     * Without a co-host, the output matches the single layout with only the host stream.
     */
    private String buildMultiLayoutRequest(String appid, String liveStream, String linkMicStream) {
        JSONObject requestBody = new JSONObject();
        //通用参数
        long timeStamp = System.currentTimeMillis() / 1000;
        Log.d("timestamp2", timeStamp + "");
        requestBody.put("timestamp", timeStamp);
        requestBody.put("eventId", timeStamp);
        JSONObject interfaceArray = new JSONObject();
        interfaceArray.put("interfaceName", "Mix_StreamV2");

        //请求参数
        JSONObject para = new JSONObject();
        para.put("app_id", appid);
        para.put("interface", "mix_streamv2.start_mix_stream_advanced");
        para.put("mix_stream_session_id", liveStream);
        para.put("output_stream_id", liveStream);

        JSONArray inputStreamListArray = new JSONArray();
        if (!TextUtils.isEmpty(linkMicStream)) {
            JSONObject inputStreamItem0 = new JSONObject();
            inputStreamItem0.put("input_stream_id", "canvas1");
            JSONObject item0LayoutParams = new JSONObject();
            item0LayoutParams.put("image_layer", 1);
            item0LayoutParams.put("input_type", 3);
            inputStreamItem0.put("layout_params", item0LayoutParams);
            inputStreamListArray.add(inputStreamItem0);

            JSONObject inputStreamItem1 = new JSONObject();
            inputStreamItem1.put("input_stream_id", liveStream);
            JSONObject item1LayoutParams = new JSONObject();
            item1LayoutParams.put("image_layer", 2);
            item1LayoutParams.put("image_width", 0.5);
            item1LayoutParams.put("image_height", 0.5);
            item1LayoutParams.put("location_x", 0);
            item1LayoutParams.put("location_y", 0.25);
            inputStreamItem1.put("layout_params", item1LayoutParams);
            inputStreamListArray.add(inputStreamItem1);

            JSONObject inputStreamItem2 = new JSONObject();
            inputStreamItem2.put("input_stream_id", linkMicStream);
            JSONObject item2LayoutParams = new JSONObject();
            item2LayoutParams.put("image_layer", 3);
            item2LayoutParams.put("image_width", 0.5);
            item2LayoutParams.put("image_height", 0.5);
            item2LayoutParams.put("location_x", 0.5);
            item2LayoutParams.put("location_y", 0.25);
            inputStreamItem2.put("layout_params", item2LayoutParams);
            inputStreamListArray.add(inputStreamItem2);
        } else {
            JSONObject inputStreamItem1 = new JSONObject();
            inputStreamItem1.put("input_stream_id", liveStream);
            JSONObject item1LayoutParams = new JSONObject();
            item1LayoutParams.put("image_layer", 1);
            inputStreamItem1.put("layout_params", item1LayoutParams);
            inputStreamListArray.add(inputStreamItem1);
        }
        para.put("input_stream_list", inputStreamListArray);

        interfaceArray.put("para", para);
        requestBody.put("interface", interfaceArray);
        return requestBody.toString();
    }

    /**
     * Mode 0 gives the corner-window layout and mode 1 the side-by-side layout. Any other mode
     * leaves requestBody null, so the isEmpty check returns before any HTTP call. Nothing is sent
     * either when the app id or the live stream id is empty.
     */
    public void onLinkMicTxMixStreamEvent(int mode, String linkMicStream) {
        String appid = getTxAppId2();
        String liveStream = getLiveStream();
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(liveStream)) {
            return;
        }
        String requestBody = null;
        if (mode == 0) {
            requestBody = buildSingleLayoutRequest(appid, liveStream, linkMicStream);
        } else if (mode == 1) {
            requestBody = buildMultiLayoutRequest(appid, liveStream, linkMicStream);
        }
        if (TextUtils.isEmpty(requestBody)) {
            return;
        }
        LiveHttpUtil.linkMicTxMixStream(requestBody);
    }

    private void prepareBeauty() {
    }

    /**
     * 开始直播
     */
    @Override
    public void startPush(String pushUrl) {
        if (livePusher != null) {
            livePusher.startPusher(pushUrl);
        }
        startCountDown();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        previewPending = false;
        if (livePushListener != null) {
            livePushListener.onPreviewStart();
        }
    }

    @Override
    public void onPushEvent(int e, Bundle b) {
        Log.d("onPushEvent", e + " " + b.toString());
        // Only the codes below are handled; every other event is only logged. b must be non-null,
        // because it is logged with toString.
        if (e == -1301) {
            ToastUtil.show((mContext.getString(R.string.live_push_failed_1)));
        } else if (e == -1302) {
            ToastUtil.show(mContext.getString(R.string.live_push_failed_2));
        } else if (e == -1307 || e == -1313) {//网络断开，推流失败
            DebugLog.e("txsp", "网络断开，推流失败------>");
        } else if (e == 1103) {//不支持硬件加速
            DebugLog.e("txsp", "不支持硬件加速------>");
            // Switches hardware acceleration off and reapplies the config so the pusher picks up
            // the change.
            if (pushConfig != null && livePusher != null) {
                pushConfig.setHardwareAcceleration(0);
                livePusher.setConfig(pushConfig);
            }
        } else if (e == 1007) {
            DebugLog.e("txsp", "mStearm--->初始化完毕");
            if (livePushListener != null) {
                livePushListener.onPreviewStart();
            }
        } else if (e == 1002) {
            DebugLog.e("txsp", "mStearm--->推流成功");
            // pushStarted makes onPushStart fire only once even if 1002 repeats; onPause and
            // onResume also use it to decide whether the pusher is paused.
            if (!pushStarted) {
                pushStarted = true;
                if (livePushListener != null) {
                    livePushListener.onPushStart();
                }
            }
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    @Override
    protected void onCameraRestart() {

    }

    @Override
    public void pauseBgm() {
        if (livePusher != null) {
            livePusher.pauseBGM();
        }
    }

    @Override
    public void resumeBgm() {
        if (livePusher != null) {
            livePusher.resumeBGM();
        }
    }

    /**
     * playBGM returns whether playback started; the path is kept only when it did.
     */
    @Override
    public void startBgm(String path) {
        if (livePusher != null) {
            if (livePusher.playBGM(path)) {
                bgmPath = path;
            }
        }
    }

    /**
     * bgmPath is cleared even when there is no pusher.
     */
    @Override
    public void stopBgm() {
        if (livePusher != null) {
            livePusher.stopBGM();
        }
        bgmPath = null;
    }

    @Override
    public void onResume() {
        if (paused && pushStarted) {
            if (livePusher != null) {
                livePusher.resumePusher();
                livePusher.resumeBGM();
            }
        }
        paused = false;
        reStartEngine();

        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(mContext) {
                @Override
                public void onOrientationChanged(int orientation) {

                }
            };
            orientationListener.enable();
        }


    }

    /**
     * Stretches the surface to the screen height in pixels, for example 1920 on a 1080×1920
     * display, and registers this object for surface callbacks.
     */
    public void reStartEngine() {
        if (surfaceView == null) {
            return;
        }
        float height = mContext.getResources().getDisplayMetrics().heightPixels;
        surfaceView.getHolder().addCallback(this);
        ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        lp.height = (int) height;
        surfaceView.setLayoutParams(lp);
    }

    @Override
    public void onPause() {
        paused = true;
        if (pushStarted) {
            if (livePusher != null) {
                livePusher.pauseBGM();
                livePusher.pausePusher();
            }
        }
        previewPending = true;
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
    }

    @Override
    public void release() {
        super.release();
        LiveHttpUtil.cancel("linkMicTxMixStream");
        if (livePusher != null) {
            livePusher.stopBGM();
            livePusher.stopCameraPreview(true);
            livePusher.stopPusher();
            livePusher.setVideoProcessListener(null);
            livePusher.setBGMNofify(null);
            livePusher.setPushListener(null);
        }
        livePusher = null;
        if (pushConfig != null) {
            // Drops the pause bitmap reference held by the config before the config itself is
            // dropped.
            pushConfig.setPauseImg(null);
        }
        pushConfig = null;
    }

    @Override
    public void changeToBig() {
        if (surfaceView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
            layoutParams.width = (FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.topMargin = 0;
            surfaceView.setLayoutParams(layoutParams);

        }
    }

    @Override
    public void changeToLeft() {
        int WidthPixels = DeviceUtils.getScreenWidth(mContext);
        int HeightPixels = DeviceUtils.getScreenHeight(mContext);
        if (surfaceView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
            layoutParams.width = WidthPixels / 2;
            layoutParams.height = HeightPixels / 2;
            layoutParams.topMargin = (DpUtil.dp2px(130));
            surfaceView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }
}

/*
 * Applies face beauty effects to outgoing RongCloud RTC video. It hooks the default video stream's
 * frame listener and passes each frame through the shared FURenderer. The calls must come in
 * order: initFURender configures the renderer singleton and the data factory, then drawRongFrame
 * installs the hook. The first frame after that prepares the renderer, and the renderer's
 * onPrepare callback binds the data factory. loadConfig reads saved beauty settings back from
 * FaceSPUtils, and on every frame the pause, skip and disable flags decide whether the rendered
 * output replaces the camera data.
 */
package com.pelbelia.faceunity;

import com.faceunity.core.entity.FURenderOutputData;

import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.enumeration.FUAIProcessorEnum;
import com.faceunity.core.enumeration.FUAITypeEnum;
import com.faceunity.core.enumeration.FUInputTextureEnum;
import com.faceunity.core.enumeration.FUTransformMatrixEnum;
import com.faceunity.core.faceunity.FUAIKit;
import com.faceunity.core.utils.CameraUtils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.callback.IRCRTCVideoOutputFrameListener;
import cn.rongcloud.rtc.base.RCRTCVideoFrame;

import com.pelbelia.faceunity.data.FaceBeautyDataFactory;
import com.pelbelia.faceunity.data.FaceUnityDataFactory;
import com.pelbelia.faceunity.entity.FaceBeautyBean;
import com.pelbelia.faceunity.entity.FaceBeautyFilterBean;
import com.pelbelia.faceunity.listener.FURendererListener;
import com.pelbelia.faceunity.ui.FaceUnityView;
import com.pelbelia.faceunity.utils.FURenderer;
import com.pelbelia.faceunity.utils.FaceSPUtils;
import com.pelbelia.faceunity.utils.FaceUnityData;
import com.pelbelia.faceunity.utils.net.OkHttpUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FaceManager implements SensorEventListener {
    private static final String TAG = FaceManager.class.getSimpleName();
    /**
     * Process-wide guard shared by all instances. initFaceUnity sets it and release clears it, so
     * setup runs again after a release.
     */
    private static boolean initialized = false;
    private FURenderer renderer;
    private FaceUnityDataFactory dataFactory;
    private SensorManager sensorManager;
    /**
     * Read on the RTC frame thread. While it is true the renderer still runs, but its output is
     * thrown away and frames go out as captured.
     */
    private volatile boolean disabled;//是否禁止绘制一切

    private FaceStatusChanged statusChanged;
    /**
     * Told false when the panel view pauses and true when it starts. It may be null, and then
     * nothing is notified.
     */
    OnMirrorChanged mirrorChanged;

    /**
     * Replaces any frame listener already on the default video stream, so only one hook is active
     * at a time. initFURender must have run first, because the callback dereferences renderer.
     */
    public void drawRongFrame(Context context ) {
        RCRTCEngine.getInstance().getDefaultVideoStream().setVideoFrameListener(new IRCRTCVideoOutputFrameListener() {
            @Override
            public RCRTCVideoFrame processVideoFrame(RCRTCVideoFrame rcrtcVideoFrame) {
                // While the panel is paused the frame is returned untouched and the renderer is
                // not called at all.
                if(paused) return rcrtcVideoFrame;
                int w = rcrtcVideoFrame.getWidth();
                int h = rcrtcVideoFrame.getHeight();
                // Preparation happens lazily on the frame thread, the first time a frame is
                // processed. The flag is never set back to true, so this runs once per
                // FaceManager.
                if (prepareNeeded) {
                    prepareNeeded = false;
                    renderer.prepareRenderer(rendererListener);
                }
                // Orientation is taken from each frame's own rotation, which overrides the fixed
                // value chosen in initFURender.
                renderer.setInputOrientation(rcrtcVideoFrame.getRotation());
                // The renderer receives every unpaused frame, including frames whose output is
                // discarded just below.
                FURenderOutputData output =  renderer.onDrawFrameInputWithReturn(rcrtcVideoFrame.getData(), w, h);
                // While skipCount is positive or drawing is disabled, the camera data is kept and
                // skipCount drops by one per frame.
                if (skipCount > 0 || disabled)
                    skipCount--;
                else {
                    // If the renderer produced no usable output at any level, the original frame
                    // data is sent unchanged.
                    if (output != null && output.getImage() != null && output.getImage().getBuffer() != null) {
                        rcrtcVideoFrame.setData(output.getImage().getBuffer());
                    }
                }
                return rcrtcVideoFrame;
            }
        });
    }

    /**
     * Only the first call does any work: it stores the context in FaceUnityData, initialises
     * OkHttpUtils and sets up the FURenderer singleton. Later calls return at once until release
     * clears the flag.
     */
    public static void initFaceUnity(Context context) {
        if (initialized)
            return;
        FaceUnityData.context = context;
        OkHttpUtils.getInstance().init(context, false);
        FURenderer.getInstance().setup(context);
        initialized = true;
    }

    /**
     * Configures the shared renderer for the front camera with fixed matrices and FPS marking,
     * then registers for accelerometer updates. It must precede drawRongFrame, which uses
     * renderer, and the first frame, whose prepare callback uses dataFactory.
     */
    public void initFURender(Context context) {
        initFaceUnity(context);
        renderer = FURenderer.getInstance();
        renderer.setInputTextureType(FUInputTextureEnum.FU_ADM_FLAG_COMMON_TEXTURE);
        renderer.setCameraFacing(CameraFacingEnum.CAMERA_FRONT);
        renderer.setInputBufferMatrix(FUTransformMatrixEnum.CCROT90_FLIPHORIZONTAL);
        renderer.setInputTextureMatrix(FUTransformMatrixEnum.CCROT90_FLIPHORIZONTAL);
        renderer.setOutputMatrix(FUTransformMatrixEnum.CCROT270);
        renderer.setInputOrientation(CameraUtils.INSTANCE.getCameraOrientation(1));
        renderer.setMarkFPSEnable(true);
        dataFactory = FaceUnityDataFactory.getInstance();
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Restores saved beauty settings by walking every stored preference key and applying those in
     * three key families. Any cast or number-parse failure is logged and skipped, so one bad entry
     * does not stop the rest.
     */
    public void initFaceBeauty() {
        FaceBeautyDataFactory beautyDataFactory = new FaceBeautyDataFactory();
        Map<String, ?> all = FaceSPUtils.getInstance().getAll();
        Iterator<String> iterator = all.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // This exact key holds the selected filter's name, and its intensity is stored under
            // FilterViewHolder_<name>_val as a percentage, so "70" becomes 0.7. The _val keys
            // themselves match no branch, and the "origin" filter is never reapplied.
            if ("FilterViewHolder_".equals(key)) {
                List<FaceBeautyFilterBean> beautyFilters = beautyDataFactory.getBeautyFilters();
                for (FaceBeautyFilterBean mDataBean :
                        beautyFilters) {
                    if (mDataBean.getKey().equals(all.get(key)) && !"origin".equals(all.get(key))) {
                        try {
                            beautyDataFactory.onFilterSelected(mDataBean.getKey(), Double.parseDouble((String) all.get("FilterViewHolder_" + all.get(key) + "_val")) / 100, mDataBean.getDesRes());
                            Log.i(TAG, "test: 设置滤镜  =" + mDataBean.getKey() + " val = " + all.get("FilterViewHolder_" + all.get(key) + "_val"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Stops after the first matching filter, even if applying it threw.
                        break;
                    }
                }
            } else if (key.startsWith("BeautySkinViewHolder_")) {
                // Skin keys look like BeautySkinViewHolder_<param>. The suffix is matched against
                // getShapeBeauty, and the stored value is passed unscaled, so "0.5" stays 0.5.
                String paramKey = key.replace("BeautySkinViewHolder_", "");
                List<FaceBeautyBean> beautyFilters = beautyDataFactory.getShapeBeauty();
                for (FaceBeautyBean mDataBean :
                        beautyFilters) {
                    if (mDataBean.getKey().equals(paramKey)) {
                        try {
                            beautyDataFactory.updateParamIntensity(mDataBean.getKey(), Double.parseDouble((String) all.get(key)));
                            Log.i(TAG, "test: 设置美颜 = " + mDataBean.getKey() + " val = " + all.get(key));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            } else if (key.startsWith("BeautyShapeViewHolder")) {
                // The test uses the prefix without the underscore but the strip uses it, so only
                // keys shaped BeautyShapeViewHolder_<param> can match a bean.
                String paramKey = key.replace("BeautyShapeViewHolder_", "");
                List<FaceBeautyBean> beautyFilters = beautyDataFactory.getShapeBeauty();
                for (FaceBeautyBean mDataBean : beautyFilters) {
                    if (mDataBean.getKey().equals(paramKey)) {
                        try {
                            beautyDataFactory.updateParamIntensity(mDataBean.getKey(), Double.parseDouble((String) all.get(key)));
                            Log.i(TAG, "test: 设置美肤 = " + mDataBean.getKey() + " val = " + all.get(key));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        }
    }

    public void loadConfig() {
        initFaceBeauty();
    }

    //当人脸检测器发生变化时
    public void setFaceStatusChanged(FaceStatusChanged statusChanged) {
        this.statusChanged = statusChanged;

    }

    /**
     * Receives the status integer from the renderer's track-status callback, which the log labels
     * as the face count.
     */
    public interface FaceStatusChanged {
        void onFaceChanged(int count);
    }

    /**
     * Releases the shared renderer and the accelerometer listener, then calls FUAIKit.getInstance().releaseAIProcessor for every FUAITypeEnum value, logging any
     * exception instead of throwing. Finally it clears initialized so a later initFaceUnity
     * repeats setup.
     */
    public void release() {
        renderer.release();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
        try {
            for (FUAITypeEnum type : FUAITypeEnum.values()) {
                FUAIKit.getInstance().releaseAIProcessor(type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initialized = false;
    }

    /**
     * 关闭前调用
     */
    public void onClose() {
        // Detaches the hook installed by drawRongFrame, so no further frames reach
        // processVideoFrame.
        RCRTCEngine.getInstance().getDefaultVideoStream().setVideoFrameListener(null);
    }

    /**
     * 设置这个可以在外面 随意 设置 是否drawFrame
     *
     * @param faceUnityView
     */
    public void setFaceUnityView(FaceUnityView faceUnityView) {
        // When the view pauses, frames pass through unrendered and the mirror listener hears
        // false. When it starts, the listener hears true and rendering resumes.
        faceUnityView.setIFaceUnityInter(new FaceUnityView.IFaceUnityInter() {
            @Override
            public void onPause() {
                if (mirrorChanged != null)
                    mirrorChanged.onChange(false);
                paused = true;
            }

            @Override
            public void onStart() {
                if (mirrorChanged != null)
                    mirrorChanged.onChange(true);
                paused = false;
            }
        });
    }

    /**
     * Written from the view callbacks and read on the frame thread.
     */
    private volatile boolean paused = false;

    public interface OnMirrorChanged {
        void onChange(boolean res);
    }

    public void setOnMirrorChanged(OnMirrorChanged changed) {
        mirrorChanged = changed;
    }

    private boolean prepareNeeded = true;
    /**
     * Counts upcoming frames whose rendered output is discarded. processVideoFrame decrements it
     * once per frame.
     */
    private int skipCount = 0;
    /**
     * Callbacks for the renderer prepared in processVideoFrame. onPrepare binds dataFactory, so
     * initFURender must already have set it.
     */
    private FURendererListener rendererListener = new FURendererListener() {
        @Override
        public void onPrepare() {
            dataFactory.bindCurrentRenderer();
        }

        @Override
        public void onTrackStatusChanged(FUAIProcessorEnum type, int status) {
            Log.e(TAG, "onTrackStatusChanged: 人脸数: " + status);
            // If no listener is set, the status is only logged.
            if (statusChanged != null)
                statusChanged.onFaceChanged(status);
        }

        @Override
        public void onFpsChanged(double fps, double callTime) {
            String s = String.format(Locale.getDefault(), "%.2f", fps);
        }

        @Override
        public void onRelease() {
        }

    };

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}

/*
 * Runs the anchor's pre-broadcast screen. On creation it takes the shared TRTC instance, registers
 * an SDK event listener and a texture-level frame hook that hands each camera frame to a beauty
 * manager. Once permission is granted, it wires up the views and enters a TRTC room as anchor with
 * local preview and audio. The user picks a live class (returned by another activity) and a room
 * type with an optional numeric password; tapping start sends these to the server, and the
 * returned stream name is used to begin publishing. onDestroy stops capture, leaves the room and
 * destroys the shared SDK instance.
 */
package com.pelbelia.live.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.liteav.TXLiteAVCode;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.LiveRoomTypeBean;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.dialog.LiveBeautyDialogFragment;
import com.pelbelia.live.dialog.LiveNewRoomTypeDialogFragment;
import com.pelbelia.live.momo.GenerateTestUserSig;
import com.pelbelia.live.momo.TencentTRTCBeautyManager;
import com.pelbelia.live.utils.TRTCBaseActivity;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveTRTCAnchorActivity extends TRTCBaseActivity {

    private TRTCCloud trtcCloud;                        ///< TRTC SDK 实例对象
    private TXDeviceManager deviceManager;              ///< SDK 硬件设备管理类
    private TRTCCloudDef.TRTCParams trtcParams;         ///< 进房相关参数
    private TXCloudVideoView cloudVideoView;
    /**
     * Current camera facing: enterRoom reads it for the first preview, and switchCamera flips it
     * before each device switch.
     */
    private boolean useFrontCamera = true;
    private ImageView switchCameraButton;
    /**
     * Main-thread handler, used so the beauty manager is built on the main thread whatever thread
     * delivers the GL context callback.
     */
    private Handler mainHandler;
    /**
     * Null until the posted creation runs, so frames arriving earlier are not handed to it.
     */
    public TencentTRTCBeautyManager beautyManager;
    /**
     * Static, so it is not tied to one activity instance; it is shown after a successful room
     * creation, hidden when the beauty dialog opens, and cleared when its screen is destroyed.
     */
    public static View readyView;
    TextView beautyButton;
    /**
     * Id 0 means an ordinary room; any other id is applied only after a password is confirmed.
     */
    private int roomTypeId;
    private TextView roomTypeButton;
    /**
     * Numeric password sent with createRoom; applyRoomType resets it to 0.
     */
    private int roomPassword;
    TextView classButton;
    EditText titleEdit;
    /**
     * Class chosen in LiveChooseClassActivity; 0 means none chosen and blocks createRoom.
     */
    private int classId;
    /**
     * Kept as a string and parsed in enterRoom, so it must hold only digits within int range or
     * Integer.parseInt throws.
     */
    private String roomId="1256732";
    private String userId="95895736";
    String logTag="TX";

    /**
     * Passes the current type id so the dialog can mark it as checked.
     */
    private void showRoomTypeDialog() {
        Bundle bundle = new Bundle();
        bundle.putInt("checkedId", roomTypeId);
        LiveNewRoomTypeDialogFragment fragment = new LiveNewRoomTypeDialogFragment();
        fragment.setArguments(bundle);
        fragment.setCallback(new CommonCallback<LiveRoomTypeBean>() {
            @Override
            public void callback(final LiveRoomTypeBean liveRoomTypeBean) {
                if (liveRoomTypeBean.getId() == 0) {//普通房间
                    applyRoomType(liveRoomTypeBean);
                } else {
                    showPasswordDialog(liveRoomTypeBean);
                }
            }
        });
        fragment.show(getSupportFragmentManager(), "LiveRoomTypeDialogFragment");
    }

    /**
     * The trimmed title, class, room type and password go to the server. On code 0, the first info
     * entry is parsed as JSON whose stream field names the stream to publish. For example, info[0]
     * of {"stream":"abc"} starts publishing stream abc and shows the ready view. A non-zero code
     * or empty info only shows the server message.
     */
    private void createRoom() {
        if (classId == 0) {
            ToastUtil.show(WordUtil.getNewString(R.string.live_choose_live_class));
            return;
        }
        LiveHttpUtil.newcreateRoom(titleEdit.getText().toString().trim(),
                classId, roomTypeId, roomPassword, null, 0, false, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0 && info.length > 0) {
                            DebugLog.e("开播", "createRoom------->" + info[0]);
                            CommonAppConfig.getInstance().getUserBean();
                            try {
                                JSONObject obj = new JSONObject(info[0]);
                                if (trtcCloud == null) {
                                    return;
                                }
                                trtcCloud.startPublishing(obj.getString("stream"),0);
                                readyView.setVisibility(View.VISIBLE);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            ToastUtil.show(msg);
                        }
                    }
                });
    }

    /**
     * Clears the password because an ordinary room has none, so a value from an earlier private
     * choice is not sent.
     */
    private void applyRoomType(LiveRoomTypeBean typeBean) {
        roomTypeId = typeBean.getId();
        roomTypeButton.setText(typeBean.getName());
        roomPassword = 0;
    }


    /**
     * Empty input shows a toast and keeps the dialog open without changing anything. Otherwise the
     * type is applied and the dialog closed. The password is stored only when the text parses as
     * an int: for example, "1234" sets 1234, while "ab12" leaves the previous value in place.
     */
    private void showPasswordDialog(final LiveRoomTypeBean typeBean) {
        DialogUitl.showSimpleInputDialog(this, getApplicationContext().getString(R.string.live_set_pwd),
                2,
                8,
                new DialogUitl.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.show(getString(R.string.live_set_pwd_empty));
                        } else {
                            roomTypeId = typeBean.getId();
                            roomTypeButton.setText(typeBean.getName());
                            if (StringUtil.isInt(content)) {
                                roomPassword = Integer.parseInt(content);
                            }
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Start-button entry point; publishing begins later in the createRoom callback, not here.
     */
    private void startLive(){
            createRoom();
    }
    /**********************************初始化相关接口**********************************/
    /**
     * 1. 初始化 TRTCParams 进房相关参数（userId，userSig，roomId）
     * 2. 调用 startLocalPreview 启动本地预览，并开启本地音频
     * 3. 调用 enterRoom 以直播场景进入房间
     **/
    public void enterRoom() {
        /****************** 设置进房参数 TRTCParams******************/
        trtcParams = new TRTCCloudDef.TRTCParams();
        trtcParams.sdkAppId = 0; // TRTC SDKAppID
        trtcParams.userId = userId;
        trtcParams.roomId = Integer.parseInt(roomId);
        // The signature is generated locally from the user id.
        trtcParams.userSig = GenerateTestUserSig.genTestUserSig(trtcParams.userId);
        trtcParams.role = TRTCCloudDef.TRTCRoleAnchor; // 直播
        // Camera preview and audio capture are started before enterRoom is called.
        trtcCloud.startLocalPreview(useFrontCamera, cloudVideoView);
        trtcCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT);
        /****************** 开始进房******************/
        trtcCloud.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
    }



    /**
     * 调用 exitRoom() 接口退出当前房间，结果将在 onExitRoom() 回调中通知。如果调用 destroySharedInstance() 函数，则会强制退出，且不会触发任何回调。
     */
    protected void exitRoom() {
        // The null check matters on a second call, such as onError followed by onDestroy, because
        // trtcCloud is cleared below.
        if (trtcCloud != null) {
            trtcCloud.stopLocalAudio();
            trtcCloud.stopLocalPreview();
            /****************** 退出房间******************/
            trtcCloud.exitRoom();
            // The listener is detached so later SDK callbacks no longer reach this activity.
            trtcCloud.setListener(null);
        }
        /****************** 释放 TRTC 实例******************/
        trtcCloud = null;
        // Runs even when trtcCloud was already null, so every exit path ends by releasing the
        // shared instance.
        TRTCCloud.destroySharedInstance();
    }

    /**
     * Must run after onCreate has obtained trtcCloud, because it registers the listener on it
     * again; it is called only from the permission paths.
     */
    protected void initView() {
        switchCameraButton = (ImageView) findViewById(R.id.live_btn_switch_camera);
        cloudVideoView = (TXCloudVideoView) findViewById(R.id.live_cloud_view_main);
        beautyButton = findViewById(R.id.btn_beauty);
        readyView = findViewById(R.id.ready_view);
        classButton = findViewById(R.id.live_class);
        titleEdit = findViewById(R.id.edit_title);
        roomTypeButton = (TextView) findViewById(R.id.btn_room_type);
        //公开 私密房间选择
        roomTypeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRoomTypeDialog();
            }
        });
        findViewById(R.id.btn_start_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLive();
            }
        });
        //选择直播分类
        classButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LiveTRTCAnchorActivity.this, LiveChooseClassActivity.class);
                intent.putExtra("classID", classId);
                // Request code 1 is matched in onActivityResult, and the current class id is sent
                // so the chooser can preselect it.
                startActivityForResult(intent,1);
            }
        });
        beautyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveBeautyDialogFragment fragment = new LiveBeautyDialogFragment();
                fragment.show(getSupportFragmentManager(), "LiveBeautyDialogFragment");
                // The ready view becomes visible again only after a successful createRoom.
                readyView.setVisibility(View.GONE);
            }
        });
        trtcCloud.setListener(new TRTCCloudImplListener(this));
        switchCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCamera();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result updates the class; a missing classID extra yields 0, which
        // createRoom treats as no choice.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            classId = data.getIntExtra("classID", 0);
            classButton.setText(data.getStringExtra("className"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_trtcanchor);
        // Shared SDK instance; exitRoom releases it with destroySharedInstance.
        trtcCloud = TRTCCloud.sharedInstance(this);
        mainHandler = new Handler(Looper.getMainLooper());
        deviceManager = trtcCloud.getDeviceManager();
        trtcCloud.setListener(new TRTCCloudImplListener(this));
        // Every local camera frame arrives as a 2D OpenGL texture. The hook may replace the
        // texture id with the beauty manager's output, passing true as the last argument only when
        // the frame rotation is 270.
        trtcCloud.setLocalVideoProcessListener(
                TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D, TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE, new TRTCCloudListener.TRTCVideoFrameListener() {
                    @Override
                    public void onGLContextCreated() {
                            mainHandler.post(new Runnable() {
                               @Override
                               public void run() {
                                  beautyManager = new TencentTRTCBeautyManager(LiveTRTCAnchorActivity.this);
                               }
                            });
                    }

                    @Override
                    public int onProcessVideoFrame(TRTCCloudDef.TRTCVideoFrame srcFrame, TRTCCloudDef.TRTCVideoFrame dstFrame) {
                        if (beautyManager != null) {
                            dstFrame.texture.textureId = beautyManager.renderWithTexture(srcFrame.texture.textureId, srcFrame.width, srcFrame.height, srcFrame.rotation == 270);

                        } else {
                            dstFrame.texture.textureId = srcFrame.texture.textureId;
                        }
                        return 0;
                    }

                    @Override
                    public void onGLContextDestory() {
                          if (beautyManager != null) {
                              beautyManager.textureDestoryed();
                          }
                    }
                });
        // If permission is still missing, setup waits for onPermissionGranted, which runs the same
        // two steps.
        if (checkPermission()) {
            initView();
            enterRoom();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves the room and frees the SDK instance after the base teardown.
        exitRoom();
        if (readyView == findViewById(R.id.ready_view)) {
            readyView = null;
        }
    }

    @Override
    protected void onPermissionGranted() {
        initView();
        enterRoom();
    }


    /**
     * TRTCCloud 的回调监听
     */
    protected class TRTCCloudImplListener extends TRTCCloudListener {
        /**
         * Callbacks read the activity through this reference and return early once it has been
         * cleared.
         */
        private WeakReference<LiveTRTCAnchorActivity> activityRef;

        public TRTCCloudImplListener(LiveTRTCAnchorActivity activity) {
            super();
            activityRef = new WeakReference<LiveTRTCAnchorActivity>(activity);
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            Log.d(logTag,"sdk callback onError");
            LiveTRTCAnchorActivity activity = activityRef.get();
            if (activity == null) return;
            Toast.makeText(activity, "onError: " + errMsg + "[" + errCode + "]", Toast.LENGTH_SHORT).show();
            // A room-entry failure triggers a full exit, which also destroys the SDK instance;
            // other errors only show a toast.
            if (errCode == TXLiteAVCode.ERR_ROOM_ENTER_FAIL) {
                activity.exitRoom();
            }
        }

        /**
         * Remote user events are received and ignored; this screen renders only the local stream.
         */
        @Override
        public void onRemoteUserEnterRoom(String userId) {
        }

        @Override
        public void onUserVideoAvailable(final String userId, boolean available) {
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
        }
    }
    /**
     * Flips the stored facing first, so the device manager gets the new value. For example, front
     * (true) becomes false and selects the rear camera.
     */
    protected void switchCamera() {
        if (useFrontCamera) {
            useFrontCamera = false;
        } else {
            useFrontCamera = true;
        }
        deviceManager.switchCamera(useFrontCamera);
    }

}

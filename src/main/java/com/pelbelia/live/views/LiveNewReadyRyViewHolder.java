/*
 * Runs the anchor's screen before a broadcast starts. It gathers a cover image, a title, a live
 * category, a room type with its value and a video clarity, then asks the server to create the
 * room and passes the result to the hosting LiveRyAnchorActivity. Clicks go through onClick, which
 * opens dialogs and popups whose callbacks write into shared fields such as mLiveClassID,
 * mLiveType, mLiveTypeVal and mLiveRoomTypeBean. While a LiveOpenCustomPopup is open it is held in
 * mLiveOpenPopup, and each dialog also pushes its result into it so both show the same choices.
 * Starting runs popup startLive, then tryStartLive for the network checks, then createRoom, which
 * allows one request at a time.
 */
package com.pelbelia.live.views;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.interfaces.XPopupCallback;

import org.greenrobot.eventbus.Subscribe;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.base.RCRTCParamsType;

import com.lxj.xpopup.core.BasePopupView;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.bean.LiveAnchorCallMeModel;
import com.pelbelia.common.bean.LiveAnchorSayModel;
import com.pelbelia.common.bean.LiveClassBean;
import com.pelbelia.common.bean.LiveRoomTypeBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.event.LivePushRyEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.interfaces.ImageResultCallback;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.ProcessImageUtil;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.AbsViewHolder;
import com.pelbelia.common.views.LiveClarityCustomPopup;
import com.pelbelia.common.views.LiveNewWishListPopup;
import com.pelbelia.common.views.LiveOpenCustomPopup;
import com.pelbelia.common.views.LiveRobotSettingCustomPopup;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.faceunity.FaceManager;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.activity.LiveRyAnchorActivity;
import com.pelbelia.live.dialog.LiveAnchorEditCallMeDialog;
import com.pelbelia.live.dialog.LiveAnchorSayPopDialog;
import com.pelbelia.live.dialog.LiveFaceUnityDialogFragment;
import com.pelbelia.live.dialog.LiveNewRoomClassDialogFragment;
import com.pelbelia.live.dialog.LiveNewRoomTypeDialogFragment;
import com.pelbelia.live.dialog.LiveTimeDialogFragment;
import com.pelbelia.live.event.LiveAudienceEvent;

import java.io.File;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The Context is cast to LiveActivity and LiveRyAnchorActivity in many places, so any other
 * Context would throw ClassCastException on those paths.
 */
public class LiveNewReadyRyViewHolder extends AbsViewHolder implements View.OnClickListener {

    /**
     * mAvatar shows the profile avatar at first, then the picked cover image as its background;
     * mRootView is the whole preview layer, made INVISIBLE while the beauty panel is shown.
     */
    private ConstraintLayout mAvatar, mRootView; //头像 直播间预览
    private TextView mCoverText;
    private EditText mEditTitle;
    private ProcessImageUtil mImageUtil;
    /**
     * Stays null until an image is picked, and is passed to newcreateRoom as it stands, so a room
     * can be requested with no cover file.
     */
    private File mCoverFile;
    private TextView mLiveClass, mAnchorAgreement, mRoomTypeText, mClarityText, mWishlistText;
    /**
     * Zero means no category has been chosen; the start button, tryStartLive and createRoom all
     * refuse to go on while it is zero.
     */
    private int mLiveClassID;
    /**
     * Room type id as set by the room type dialogs (0 public, 1 password, 2 fee, 3 timed); it
     * changes only once a type's own input is confirmed.
     */
    private int mLiveType;
    /**
     * The password, fee or coin value that goes with mLiveType; the public room sets it to 0.
     */
    private int mLiveTypeVal;
    /**
     * Last coin value picked for a timed room, passed back as checkedCoin so the time dialog
     * reopens on it; every other room type resets it to 0.
     */
    private int mLiveTimeCoin;
    private boolean mOpenLocation = true;
    /**
     * Set from the first constructor argument in processArguments; 1 means the cover always comes
     * from the gallery, anything else offers camera or gallery.
     */
    private int mCoverSourceMode;
    private LiveClassBean mLiveClassBean;
    private FaceManager mFaceManager;
    private TextView mFaceTextView;
    private ImageView mClarityImage; //清晰度
    private ImageView mProtocolSelector;
    /**
     * Clarity index 0, 1 or 2 as handled in applyClarity; init stores the default 1 in
     * IMLoginManager before reading it back.
     */
    private int mSelectClarity = 1;
    /**
     * Non-null from the moment the start button builds the popup until its startLive callback
     * clears it; every dialog callback checks it before updating the popup.
     */
    private LiveOpenCustomPopup mLiveOpenPopup;// 预览界面弹窗
    /**
     * Mirrors the selected state of mProtocolSelector; both are flipped together on each tap.
     */
    private boolean mAgreeProtocol = true; //是否同意开播协议
    /**
     * Null until setLiveUid is called; passed to the anchor say and call-me dialogs.
     */
    private String mLiveUid;
    /**
     * Field initializers run after the superclass constructor returns, so mContext here is
     * whatever AbsViewHolder's constructor left in it. The default is the public room, id 0.
     */
    private LiveRoomTypeBean mLiveRoomTypeBean = new LiveRoomTypeBean(0, mContext.getString(R.string.live_room_public));

    /**
     * liveType is handed on to AbsViewHolder as an extra argument; processArguments casts its
     * first argument to int for mCoverSourceMode.
     */
    public LiveNewReadyRyViewHolder(Context context, ViewGroup parentView, int liveType) {
        super(context, parentView, liveType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_new_live_ready;
    }


    /**
     * Finds and wires every control, loads the avatar as the first cover, hooks the image picker
     * and face-detection callbacks, applies the starting clarity to the video stream, and builds
     * the agreement text.
     */
    @Override
    public void init() {
        mRootView = findViewById(R.id.traceroute_rootview);
        mClarityImage = findViewById(R.id.img_clarity);
        mProtocolSelector = findViewById(R.id.selector_protocol);
        mClarityText = findViewById(R.id.live_clarity);
        mAnchorAgreement = findViewById(R.id.anchor_agreement);
        //点击其他的地方隐藏键盘
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });

        mAvatar = findViewById(R.id.avatar);
        mAvatar.setOnClickListener(this);
        // getUserBean is used without a null check, so a user must be logged in. A failed avatar
        // load leaves the background unchanged.
        UserBean userBean = CommonAppConfig.getInstance().getUserBean();
        ImgLoader.displayDrawable(mContext, userBean.getAvatar(), new ImgLoader.DrawableCallback() {
            @Override
            public void onLoadSuccess(Drawable drawable) {
                mAvatar.setBackground(drawable);
            }

            @Override
            public void onLoadFailed() {

            }
        });
        mCoverText = findViewById(R.id.cover_text);
        mEditTitle = findViewById(R.id.edit_title);
        findViewById(R.id.btn_room_type).setOnClickListener(this);
        mOpenLocation = true;

        mLiveClass = findViewById(R.id.live_class);
        mRoomTypeText = findViewById(R.id.text_room_type);
        mWishlistText = findViewById(R.id.text_wishlist);
        mFaceTextView = findViewById(R.id.faceTextView);
        // The image picker belongs to LiveActivity; setting the callback here sends the picker's
        // results to this screen.
        mImageUtil = ((LiveActivity) mContext).getProcessImageUtil();
        mImageUtil.setImageResultCallback(new ImageResultCallback() {
            @Override
            public void beforeCamera() {
                ((LiveRyAnchorActivity) mContext).beforeCamera();
            }

            @Override
            public void onSuccess(File file) {
                // A null file is ignored, so the cover image and mCoverFile keep their previous
                // values.
                if (file != null) {
                    ImgLoader.displayFileDrawable(mContext, file, new ImgLoader.DrawableCallback() {
                        @Override
                        public void onLoadSuccess(Drawable drawable) {
                            mAvatar.setBackground(drawable);
                        }

                        @Override
                        public void onLoadFailed() {

                        }
                    });
                    // Checked before mCoverFile is assigned, so only the first successful pick
                    // changes the label's text and background; later picks only swap the image and
                    // the file.
                    if (mCoverFile == null) {
                        mCoverText.setText(mContext.getString(R.string.live_cover_2));
                        mCoverText.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_cover));
                    }
                    mCoverFile = file;
                }
            }

            @Override
            public void onFailure() {

            }
        });
        findViewById(R.id.btn_camera).setOnClickListener(this);
        findViewById(R.id.btn_live_class).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_beauty).setOnClickListener(this);
        findViewById(R.id.btn_robot).setOnClickListener(this);
        findViewById(R.id.btn_start_live).setOnClickListener(this);
        findViewById(R.id.btn_wishlist).setOnClickListener(this);
        findViewById(R.id.btn_horizontally).setOnClickListener(this);
        findViewById(R.id.anchor_agreement_layout).setOnClickListener(this);
        findViewById(R.id.btn_live_anchor_say).setOnClickListener(this);
        findViewById(R.id.btn_live_anchor_call_me).setOnClickListener(this);
        // mFaceManager is set only by setManager, so face hints and the beauty panel setup run
        // only if setManager was called before init.
        if (mFaceManager != null) {
            mFaceManager.setFaceStatusChanged(new FaceManager.FaceStatusChanged() {
                // onFaceChanged may arrive off the main thread, so the visibility change is posted
                // to the main looper through this handler.
                final Handler mainHandler = new Handler(Looper.getMainLooper());

                private void updateFaceHint(int count) {
                    // A face value of 0 shows the hint text; any other value hides it.
                    if (count == 0) {
                        mFaceTextView.setVisibility(View.VISIBLE);
                    } else {
                        mFaceTextView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFaceChanged(int count) {
                    mainHandler.post(() -> updateFaceHint(count));
                }
            });

            // With dis true the beauty fragment is shown and dismissed at once, with mRootView set
            // INVISIBLE in between.
            setFaceUnity(true);
        }
        // Storing 1 first means each init starts at high definition, whatever was stored before,
        // and applyClarity then pushes the matching stream config and posts a LivePushRyEvent.
        IMLoginManager.get(mContext).setSelectClarity(mSelectClarity);
        applyClarity(IMLoginManager.get(mContext).getSelectClarity());
        // The clarity button is wired through ViewClicksAntiShake and not through onClick, so it
        // is not gated by canClick.
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.btn_live_clarity), () -> {
            showClarityPopup();
        });

        // The two fragments are joined channel first, then appName, giving the agreement text in
        // white followed by the hint in orange.
        String appName = "</font><font color='#FF8D41'size='42px'>" +
                mContext.getString(R.string.anchor_hint) + "</font>";
        String channel = "<font color='#ffffff'size='42px'>" +
                mContext.getString(R.string.anchor_agreement) + "</font>";
        mAnchorAgreement.setText(Html.fromHtml(channel + appName));
        // The selector starts selected, so mAgreeProtocol is true until the first tap.
        mProtocolSelector.setPressed(true);
        mProtocolSelector.setSelected(true);
        mAgreeProtocol = mProtocolSelector.isSelected();
        mProtocolSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag and the selector's selected state are flipped together so they never
                // disagree.
                mAgreeProtocol = !mAgreeProtocol;
                mProtocolSelector.setSelected(mAgreeProtocol);
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Every click listed below is dropped while canClick() returns false.
        if (!canClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.avatar) {
            chooseCoverImage();
        } else if (id == R.id.btn_camera) {
            toggleCamera();
        }  else if (id == R.id.btn_close) {
            endLive();
        } else if (id == R.id.btn_live_class) {
            showClassDialog();
        } else if (id == R.id.btn_beauty) {
            setFaceUnity(false);
        } else if (id == R.id.btn_wishlist) {
            openWishListWindow();
        } else if (id == R.id.btn_room_type) {
            showRoomTypeDialog();
        } else if (id == R.id.btn_start_live) {
            // The start button only checks the agreement and the category here; the room is
            // requested later, when the popup calls startLive.
            if (!mAgreeProtocol) {
                ToastUtil.show(mContext.getString(R.string.anchor_agreement_hint));
                return;
            }
            if (mLiveClassID == 0) {
                ToastUtil.show(WordUtil.getNewString(R.string.live_choose_live_class));
                return;
            }
            // The popup starts from the stored clarity, the current category and room type, and
            // the say and call-me statuses kept in IMLoginManager.
            mLiveOpenPopup = new LiveOpenCustomPopup(mContext, IMLoginManager.get(mContext).getSelectClarity(), mLiveClassBean, mLiveRoomTypeBean)
                    .setSayStatus(IMLoginManager.get(mContext).getAnchorSayStatus())
                    .setCallMeStatus(IMLoginManager.get(mContext).getAnchorCallStatus())
                    .setCallBack(new LiveOpenCustomPopup.LiveOpenCallBack() {
                        @Override
                        public void openWishlist() {
                            openWishListWindow();
                        }

                        @Override
                        public void openAnchorSay() {
                            openAnchorSayDialog();
                        }

                        @Override
                        public void openCallMe() {
                            openAnchorCallMeDialog();
                        }

                        @Override
                        public void openRobot() {
                            // Same robot settings popup as btn_robot, except that on dismiss the
                            // start popup, if still open, reloads its data with initDate.
                            LiveRobotSettingCustomPopup popup = new LiveRobotSettingCustomPopup(mContext);
                            XPopup.Builder builder = new XPopup.Builder(mContext)
                                    .setPopupCallback(new XPopupCallback() {
                                        @Override
                                        public void onDismiss(BasePopupView popupView) {
                                            if (mLiveOpenPopup != null) {
                                                mLiveOpenPopup.initDate();
                                            }
                                        }

                                        @Override
                                        public void beforeDismiss(BasePopupView popupView) {

                                        }

                                        @Override
                                        public void beforeShow(BasePopupView popupView) {

                                        }

                                        @Override
                                        public boolean onBackPressed(BasePopupView popupView) {
                                            return false;
                                        }

                                        @Override
                                        public void onClickOutside(BasePopupView popupView) {

                                        }

                                        @Override
                                        public void onCreated(BasePopupView popupView) {

                                        }

                                        @Override
                                        public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

                                        }

                                        @Override
                                        public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

                                        }

                                        @Override
                                        public void onShow(BasePopupView popupView) {

                                        }
                                    });
                            builder.asCustom(popup).show();
                        }

                        @Override
                        public void openLiveClass(LiveClassBean liveClassBean) {
                            // A non-null category from the popup overrides the stored one before
                            // the picker opens, so the picker's classID points at it.
                            if (liveClassBean != null) {
                                mLiveClassBean = liveClassBean;
                                mLiveClassID = mLiveClassBean.getId();
                            }
                            showClassDialog();
                        }

                        @Override
                        public void openLiveRoomType(LiveRoomTypeBean liveRoomTypeBean) {
                            // getId is called straight away, so the popup must hand over a
                            // non-null room type.
                            mLiveRoomTypeBean = liveRoomTypeBean;
                            mLiveType = mLiveRoomTypeBean.getId();
                            showRoomTypeDialog();
                        }

                        @Override
                        public void startLive(LiveRoomTypeBean liveRoomTypeBean, LiveClassBean liveClassBean) {
                            // Takes the popup's final choices, runs tryStartLive and then clears
                            // mLiveOpenPopup, whichever way tryStartLive ends.
                            if (liveClassBean != null) {
                                mLiveClassBean = liveClassBean;
                                mLiveClassID = mLiveClassBean.getId();
                            }
                            mLiveRoomTypeBean = liveRoomTypeBean;
                            mLiveType = mLiveRoomTypeBean.getId();
                            tryStartLive();
                            mLiveOpenPopup = null;
                        }

                        @Override
                        public void selectClarity(int clarityModel) {
                            // The popup gets the stored clarity and 0 or 2 depending on
                            // getClarity; on dismiss the popup's selection goes through
                            // applyClarity, which also updates mLiveOpenPopup.
                            LiveClarityCustomPopup popup = new LiveClarityCustomPopup(mContext, IMLoginManager.get(mContext).getSelectClarity(), IMLoginManager.get(mContext).getClarity() ? 0 : 2, false);
                            XPopup.Builder builder = new XPopup.Builder(mContext)
                                    .setPopupCallback(new XPopupCallback() {
                                        @Override
                                        public void beforeShow(BasePopupView popupView) {

                                        }

                                        @Override
                                        public void onShow(BasePopupView popupView) {

                                        }

                                        @Override
                                        public void onDismiss(BasePopupView popupView) {
                                            applyClarity(popup.getSelectClarity());
                                        }

                                        @Override
                                        public void beforeDismiss(BasePopupView popupView) {

                                        }

                                        @Override
                                        public boolean onBackPressed(BasePopupView popupView) {
                                            return false;
                                        }

                                        @Override
                                        public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

                                        }

                                        @Override
                                        public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

                                        }

                                        @Override
                                        public void onCreated(BasePopupView popupView) {

                                        }

                                        @Override
                                        public void onClickOutside(BasePopupView popupView) {

                                        }
                                    });
                            builder.asCustom(popup).show();
                        }
                    });
            // The start popup is shown with no dismiss callback; it reaches this screen only
            // through LiveOpenCallBack.
            XPopup.Builder builder = new XPopup.Builder(mContext);
            builder.asCustom(mLiveOpenPopup).show();
        } else if (id == R.id.btn_locaiton) {
            confirmLocationSwitch();
        } else if (id == R.id.btn_horizontally) {
            // Flips the local preview mirror on the RCRTCEngine default video stream each time it
            // is tapped.
            RCRTCCameraOutputStream defaultVideoStream = RCRTCEngine.getInstance().getDefaultVideoStream();
            defaultVideoStream.setPreviewMirror(!defaultVideoStream.isPreviewMirror());
        } else if (id == R.id.btn_robot) {
            LiveRobotSettingCustomPopup popup = new LiveRobotSettingCustomPopup(mContext);
            XPopup.Builder builder = new XPopup.Builder(mContext);
            builder.asCustom(popup).show();
        } else if (id == R.id.anchor_agreement_layout) {
            // Builds the agreement page address: one page id when the system language is "zh" and
            // another for any other language, followed by the user's id, token and an isZh flag.
            String userLanguage = Locale.getDefault().getLanguage();
            IMLoginModel model = IMLoginManager.get(mContext).getUserInfo();
            StringBuffer url = new StringBuffer();
            url.append(CommonAppConfig.HOST);
            if (TextUtils.equals(userLanguage, "zh")) {
                url.append("/index.php?g=portal&m=page&a=index&id=671");
            } else {
                url.append("/index.php?g=portal&m=page&a=index&id=672");
            }
            // The isZh flag is appended as the string "1" or the int 0, and both come out as a
            // single digit.
            url.append("&uid=").append(model.getId()).append("&token=").append(model.getToken())
                    .append("&isZh=").append(WordUtil.isNewZh() ? "1" : 0);
            RouteUtil.forwardLiveZhuangBanActivity(url.toString(), false);
        } else if (id == R.id.btn_live_anchor_say) {
            openAnchorSayDialog();
        } else if (id == R.id.btn_live_anchor_call_me) {
            openAnchorCallMeDialog();
        }
    }
    /**
     * Opens the clarity picker on the stored clarity; whatever it reports on dismiss is applied,
     * even if unchanged, which resets the stream config and posts LivePushRyEvent again.
     */
    private void showClarityPopup() {
        LiveClarityCustomPopup popup = new LiveClarityCustomPopup(mContext,
                IMLoginManager.get(mContext).getSelectClarity(),
                IMLoginManager.get(mContext).getClarity() ? 0 : 2, false);
        XPopup.Builder builder = new XPopup.Builder(mContext)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void beforeShow(BasePopupView popupView) {

                    }

                    @Override
                    public void onShow(BasePopupView popupView) {

                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        applyClarity(popup.getSelectClarity());
                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {

                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return false;
                    }

                    @Override
                    public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

                    }

                    @Override
                    public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

                    }

                    @Override
                    public void onCreated(BasePopupView popupView) {

                    }

                    @Override
                    public void onClickOutside(BasePopupView popupView) {

                    }
                });
        builder.asCustom(popup).show();
    }
    /*
     *  取消开播页面
     *
     * */
    private void endLive() {
        ((LiveRyAnchorActivity) mContext).endLives();
    }

    /**
     * dis true shows the beauty fragment and dismisses it at once, as init does; the beauty button
     * passes false so the panel stays open. Nothing happens unless mContext is a
     * LiveRyAnchorActivity.
     */
    public  void setFaceUnity(boolean dis){
        LiveFaceUnityDialogFragment fragment = new LiveFaceUnityDialogFragment(mContext);
        fragment.setManager(mFaceManager);
        fragment.setDismissShowUi(mRootView);
        if (mContext instanceof LiveRyAnchorActivity) {
            fragment.show(((LiveRyAnchorActivity) mContext).getSupportFragmentManager(), "FaceUnity");
            mRootView.setVisibility(View.INVISIBLE);
            if (dis) {
                fragment.dismiss();
            }
        }
    }

    /**
     * 主播点击开播按钮
     */
    boolean mCreatingRoom = false;

    /**
     * Sends the room creation request with the trimmed title, category, room type and value, cover
     * file and clarity.
     */
    private void createRoom() {
        if (!mCreatingRoom) {
            mCreatingRoom = true;
            if (mLiveClassID == 0) {
                ToastUtil.show(WordUtil.getNewString(R.string.live_choose_live_class));
                return;
            }
            LiveHttpUtil.newcreateRoom(mEditTitle.getText().toString().trim(),
                    mLiveClassID, mLiveType, mLiveTypeVal, mCoverFile, IMLoginManager.get(mContext).getSelectClarity() + 1, false, new HttpCallback() {
                        @Override
                        public void onError() {
                            super.onError();
                            mCreatingRoom = false;
                        }

                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            // Success needs code 0 and at least one info entry; info[0] is passed
                            // with mLiveType and mLiveTypeVal to startLiveSuccess.
                            if (code == 0 && info.length > 0) {
                                DebugLog.e("开播", "createRoom------->" + info[0]);
                                mCreatingRoom = false;
                                CommonAppConfig.getInstance().getUserBean();
                                ((LiveRyAnchorActivity) mContext).startLiveSuccess(info[0], mLiveType, mLiveTypeVal);
                            } else {
                                // Any other code, or an empty info array, shows the server's
                                // message and lets the anchor try again.
                                mCreatingRoom = false;
                                ToastUtil.show(msg);
                            }
                        }
                    });
        } else {
            // A click while a request is pending only shows this toast.
            ToastUtil.show("請求中,請勿重複點擊");
        }
    }
    /**
     * 更改清晰度
     * Standard definition 标清
     * High definition 高清
     * Ultra high definition 超清
     */
    private void applyClarity(int position) {
        // Stores the index, updates the icon and label, syncs the open popup, then sets the stream
        // config. Example: index 2 gives 1080x1920 at 400–4000 kbps, index 1 gives 720x1280 at
        // 250–2200.
        mSelectClarity = position;
        IMLoginManager.get(mContext).setSelectClarity(position);
        // An index outside 0–2 leaves the icon and label unchanged but is still stored.
        switch (position) {
            case 0://标清
                mClarityImage.setImageResource(R.mipmap.icon_sd);
                mClarityText.setText(R.string.standard_clear);
                break;
            case 1://高清
                mClarityImage.setImageResource(R.mipmap.icon_hd);
                mClarityText.setText(R.string.high_definition);
                break;
            case 2://超清
                mClarityImage.setImageResource(R.mipmap.icon_fhd);
                mClarityText.setText(R.string.ultra_hd);

                break;
        }
        if (mLiveOpenPopup != null) {
            mLiveOpenPopup.setSelectClarity(position);
        }
        // These defaults cover index 0 and any unlisted index: 480x848 at 200–900.
        int maxRate = 900;
        int minRate = 200;
        RCRTCParamsType.RCRTCVideoResolution resolution = RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_480_848;
        switch (position) {
            case 1://高清
                maxRate = 2200;
                resolution = RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_720_1280;
                minRate = 250;
                break;
            case 2://超清
                maxRate = 4000;
                resolution = RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_1080_1920;
                minRate = 400;
                break;
        }
        // The frame rate is always 15 fps; only resolution and bitrate depend on the index.
        RCRTCVideoStreamConfig config = RCRTCVideoStreamConfig.Builder.create()
                .setMinRate(minRate)    //设置最小码率
                .setMaxRate(maxRate)
                .setVideoFps(RCRTCParamsType.RCRTCVideoFps.Fps_15)
                .setVideoResolution(resolution).build();
        RCRTCEngine.getInstance().getDefaultVideoStream().setVideoConfig(config);
        Log.e("切换分辨率", "时间戳"  + System.currentTimeMillis());
        // Posted after the config is set on the default stream, so listeners see the new settings.
        Bus.get().post(new LivePushRyEvent());
    }

    /*
     * 主播选择封面
     * */
    private void chooseCoverImage() {
        // Mode 1 goes straight to the gallery; any other mode lets the anchor choose camera or
        // gallery.
        if (mCoverSourceMode == 1) {
            mImageUtil.getImageByAlumb();//通过图库获取
        } else {
            DialogUitl.showStringArrayDialog(mContext, new Integer[]{R.string.camera, R.string.alumb}, new DialogUitl.StringArrayDialogCallback() {
                @Override
                public void onItemClick(String text, int tag) {
                    // tag is the string resource id of the tapped item, so R.string.camera means
                    // the camera and anything else means the gallery.
                    if (tag == R.string.camera) {//拍照
                        mImageUtil.getImageByCamera();
                    } else {//从相册选择
                        mImageUtil.getImageByAlumb();
                    }
                }
            });
        }
    }

    /**
     * 切换摄像头
     */
    private void toggleCamera() {
        ((LiveRyAnchorActivity) mContext).toggleCamera();
    }

    /*
     *  确认关闭定位按钮
     * */
    private void confirmLocationSwitch() {
        // Turning location off asks for confirmation first; turning it back on happens at once.
        if (mOpenLocation) {
            new DialogUitl.Builder(mContext)
                    .setContent(mContext.getString(R.string.live_location_close_3))
                    .setCancelable(true)
                    .setConfirmString(mContext.getString(R.string.live_location_close_2))
                    .setClickCallback(new DialogUitl.SimpleCallback() {
                        @Override
                        public void onConfirmClick(Dialog dialog, String content) {
                            switchLocation();
                        }
                    })
                    .build()
                    .show();
        } else {
            switchLocation();
        }
    }

    private void switchLocation() {
        mOpenLocation = !mOpenLocation;
    }

    /**
     * 选择直播类型
     */
    private void showClassDialog() {
        Bundle bundle = new Bundle();
        // The current category id is passed as classID so the picker can start on it; 0 when none
        // is chosen.
        bundle.putInt("classID", mLiveClassID);
        LiveNewRoomClassDialogFragment fragment = new LiveNewRoomClassDialogFragment();
        fragment.setArguments(bundle);
        fragment.setCallback(new CommonCallback<LiveClassBean>() {
            @Override
            public void callback(LiveClassBean bean) {
                // The picked category becomes the stored bean and id, its name fills the label,
                // and the open popup is updated too.
                mLiveClassBean = bean;
                mLiveClassID = mLiveClassBean.getId();
                mLiveClass.setText(bean.getName());
                if (mLiveOpenPopup != null) {
                    mLiveOpenPopup.setClassBean(mLiveClassBean);
                }
            }
        });
        fragment.show(((LiveRyAnchorActivity) mContext).getSupportFragmentManager(), "LiveRoomTypeDialogFragment");
    }


    /**
     * Changes visibility only when needed; hide uses INVISIBLE, so the layout keeps its space.
     */
    public void show() {
        if (mContentView != null && mContentView.getVisibility() != View.VISIBLE) {
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (mContentView != null && mContentView.getVisibility() == View.VISIBLE) {
            mContentView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置房间类型
     */
    private void showRoomTypeDialog() {
        Bundle bundle = new Bundle();
        // The current mLiveType is passed as checkedId so the dialog opens on it.
        bundle.putInt("checkedId", mLiveType);
        LiveNewRoomTypeDialogFragment fragment = new LiveNewRoomTypeDialogFragment();
        fragment.setArguments(bundle);
        fragment.setCallback(new CommonCallback<LiveRoomTypeBean>() {

            @Override
            public void callback(final LiveRoomTypeBean bean) {
                // For types 1–3 mLiveRoomTypeBean, mLiveType and mLiveTypeVal change only once
                // the follow-up dialog confirms, so cancelling leaves the previous type and value.
                // Ids outside 0–3 change only mLiveRoomTypeBean and the popup.
                switch (bean.getId()) {
                    default:
                        setConfirmedRoomType(bean);
                        break;
                    case 0:
                        applyRoomType(bean);
                        break;
                    case 1://密码房
                        showPasswordDialog(bean);
                        break;
                    case 2://收费房
                        showFeeDialog(bean);
                        break;
                    case 3://计时房
                        showTimeDialog(bean);
                        break;
                }
                // The popup gets the stored type, which changes only once it is confirmed.
                if (mLiveOpenPopup != null) {
                    mLiveOpenPopup.setLiveRoomTypeBean(mLiveRoomTypeBean);
                }
            }
        });
        fragment.show(((LiveRyAnchorActivity) mContext).getSupportFragmentManager(), "LiveRoomTypeDialogFragment");
    }

    /*
     *  公开房
     * */
    private void applyRoomType(LiveRoomTypeBean bean) {
        // A public room carries no value, so both the value and the remembered coin are reset to
        // 0.
        setConfirmedRoomType(bean);
        mLiveType = bean.getId();
        mRoomTypeText.setText(bean.getName());
        mLiveTypeVal = 0;
        mLiveTimeCoin = 0;
    }

    private void setConfirmedRoomType(LiveRoomTypeBean bean) {
        mLiveRoomTypeBean = bean;
        if (mLiveOpenPopup != null) {
            mLiveOpenPopup.setLiveRoomTypeBean(mLiveRoomTypeBean);
        }
    }

    /**
     * 收费房间弹框
     */
    private void showFeeDialog(final LiveRoomTypeBean bean) {
        DialogUitl.showSimpleInputDialog(mContext, mContext.getString(R.string.live_set_fee), 1, 8, new DialogUitl.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                // Empty input shows a toast and leaves the dialog open, since dismiss is called
                // only on the valid path.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(mContext.getString(R.string.live_set_fee_empty));
                } else {
                    setConfirmedRoomType(bean);
                    mLiveType = bean.getId();
                    mRoomTypeText.setText(bean.getName());
                    // Input such as "30" sets mLiveTypeVal to 30; non-integer input keeps the
                    // previous value while the type still changes.
                    if (StringUtil.isInt(content)) {
                        mLiveTypeVal = Integer.parseInt(content);
                    }
                    mLiveTimeCoin = 0;
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 密码输入弹框
     */
    private void showPasswordDialog(final LiveRoomTypeBean bean) {
        DialogUitl.showSimpleInputDialog(mContext, mContext.getString(R.string.live_set_pwd), 2, 8, new DialogUitl.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(mContext.getString(R.string.live_set_pwd_empty));
                } else {
                    mLiveType = bean.getId();
                    // The label uses a fixed text chosen by WordUtil.isNewZh, not the bean's name;
                    // otherwise it follows the fee dialog.
                    setConfirmedRoomType(bean);
                    mRoomTypeText.setText(WordUtil.isNewZh() ? "密碼房" : "password room");
                    if (StringUtil.isInt(content)) {
                        mLiveTypeVal = Integer.parseInt(content);
                    }
                    mLiveTimeCoin = 0;
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 计时房间弹框
     */
    private void showTimeDialog(final LiveRoomTypeBean roomTypeBean) {
        LiveTimeDialogFragment fragment = new LiveTimeDialogFragment();
        Bundle bundle = new Bundle();
        // The last chosen coin is passed back as checkedCoin so the dialog opens on it.
        bundle.putInt("checkedCoin", mLiveTimeCoin);
        fragment.setArguments(bundle);
        fragment.setCommonCallback(new CommonCallback<Integer>() {
            @Override
            public void callback(Integer bean) {
                // The picked coin becomes both the room value and the remembered coin, e.g. 10
                // sets mLiveTypeVal and mLiveTimeCoin to 10.
                mLiveType = roomTypeBean.getId();
                mRoomTypeText.setText(roomTypeBean.getName());
                mLiveTypeVal = bean;
                mLiveTimeCoin = bean;
                setConfirmedRoomType(roomTypeBean);
            }
        });
        fragment.show(((LiveRyAnchorActivity) mContext).getSupportFragmentManager(), "LiveTimeDialogFragment");
    }

    @Override
    protected void processArguments(Object... args) {
        // With no arguments mCoverSourceMode stays 0, which offers the camera or gallery choice; a
        // first argument that is not an Integer throws on the cast.
        if (args.length > 0) {

            mCoverSourceMode = (int) args[0];
        }
    }

    public void setLiveUid(String liveUid) {
        mLiveUid = liveUid;
    }

    /**
     * Opens the anchor say editor for mLiveUid; a tapped item's getIsShow() of 1 turns the popup's
     * say status on, any other value turns it off.
     */
    public void openAnchorSayDialog() {
        LiveAnchorSayPopDialog dialog = new LiveAnchorSayPopDialog(mContext);
        dialog.setLiveUid(mLiveUid);
        dialog.setOnItemClickListener(new OnItemClickListener<LiveAnchorSayModel>() {
            @Override
            public void onItemClick(LiveAnchorSayModel bean, int position) {
                if (mLiveOpenPopup != null) {
                    mLiveOpenPopup.setSayStatus(bean.getLivePreview().getIsShow() == 1);
                }
            }
        });
        dialog.showDialog();
    }

    /**
     * Opens the call-me editor; a tapped item's getIsShow() of 1 turns the popup's call-me status
     * on, any other value turns it off.
     */
    public void openAnchorCallMeDialog() {
        LiveAnchorEditCallMeDialog dialog = new LiveAnchorEditCallMeDialog(mContext);
        dialog.setLiveUid(mLiveUid);
        dialog.setOnItemClickListener(new OnItemClickListener<LiveAnchorCallMeModel>() {
            @Override
            public void onItemClick(LiveAnchorCallMeModel bean, int position) {
                if (mLiveOpenPopup != null) {
                    mLiveOpenPopup.setCallMeStatus(bean.getIsShow() == 1);
                }
            }
        });
        dialog.showDialog();
    }

    /**
     * Marked with ThreadMode.MAIN; only WISH_LIST_UPDATE events matter, and they reload the open
     * popup's data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateStart(LiveAudienceEvent event) {
        if (event.getType() == LiveAudienceEvent.LiveAudienceType.WISH_LIST_UPDATE) {
            if (mLiveOpenPopup != null) {
                mLiveOpenPopup.initDate();
            }
        }
    }

    /**
     * Looks up network info for type 17; no such network gives false, otherwise its connected
     * state.
     */
    private boolean isVpnConnected(ConnectivityManager connectivityManager) {
        NetworkInfo network = connectivityManager.getNetworkInfo(17);
        if (network == null) {
            return false;
        }
        return network.isConnected();
    }

    /**
     * Shows the wish list popup, built on the LiveRyAnchorActivity.
     */
    public void openWishListWindow() {
        XPopup.Builder builder = new XPopup.Builder(mContext)
                .enableDrag(false);
        builder.asCustom(new LiveNewWishListPopup(((LiveRyAnchorActivity) mContext))).show();
    }

    @Override
    public void onDestroy() {
        // Cancels any pending request tagged "createRoom" when the holder is destroyed.
        LiveHttpUtil.cancel("createRoom");
    }

    @Override
    public void release() {
        // Drops the picker reference; chooseCoverImage dereferences it, so it must not run after
        // release.
        mImageUtil = null;
    }

    public void setManager(FaceManager faceManager) {
        // Must be called before init for the face hint and beauty panel to be set up there.
        mFaceManager = faceManager;
    }

    private void tryStartLive() {
        // Order: proxy and type 17 network checks first, then isStartPreview on the activity, then
        // the category check, then createRoom.
        boolean isUseProxy = isProxyEnabled(mContext);
        boolean isUseVpn = isVpnConnected((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE));
        if (isUseProxy || isUseVpn) {
            ToastUtil.show(WordUtil.isNewZh() ?
                    "檢測開啟了VPN或者代理，請先關閉VPN或者代理再開播。" :
                    "It is detected that VPN or proxy is turned on. Please turn off VPN or proxy before starting the broadcast.");
            return;
        }
        ((LiveRyAnchorActivity) mContext).isStartPreview();
        if (mLiveClassID == 0) {
            ToastUtil.show(WordUtil.getNewString(R.string.live_choose_live_class));
            return;
        }
        createRoom();
    }

    /*
     *  查詢系統網路是否開啟代理
     * */
    private boolean isProxyEnabled(Context context) {
        // Reads the JVM's http.proxyHost and http.proxyPort; a proxy counts only when the host is
        // non-empty and a port is set, as a missing port becomes -1.
        String proxyAddress = System.getProperty("http.proxyHost");
        String portString = System.getProperty("http.proxyPort");
        int proxyPort = Integer.parseInt(portString != null ? portString : "-1");
        return !TextUtils.isEmpty(proxyAddress) && proxyPort != -1;
    }
}

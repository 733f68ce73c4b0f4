/*
 * Drives the anchor's pre-broadcast setup screen and starts a stream once the setup is complete.
 * init binds the views, routes clicks through onClick and registers callbacks for the cover image
 * and for face-status changes. The current cover file, class id, room type, fee, coin time and
 * clarity are kept in fields. The class and room-type dialogs, the clarity popup and the open-live
 * popup (dwPopupView) all write to these fields, and each setter pushes the change into that popup
 * while it exists. Starting a stream runs checkAgreement, then startLiveCheck, then
 * requestCreateRoom, and the room id from the server is handed to
 * LiveSwAnchorActivity.startLiveSuccess.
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
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.DialogUitl;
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
import com.pelbelia.live.activity.LiveSwAnchorActivity;
import com.pelbelia.live.dialog.LiveAnchorEditCallMeDialog;
import com.pelbelia.live.dialog.LiveAnchorSayPopDialog;
import com.pelbelia.live.dialog.LiveFaceUnityDialogFragment;
import com.pelbelia.live.dialog.LiveFaceUnityDialogNewFragment;
import com.pelbelia.live.dialog.LiveNewRoomClassDialogFragment;
import com.pelbelia.live.dialog.LiveNewRoomTypeDialogFragment;
import com.pelbelia.live.dialog.LiveTimeDialogFragment;
import com.pelbelia.live.event.LiveAudienceEvent;

import io.agora.beautyapi.faceunity.agora.SWManager;

import java.io.File;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 主播开播准备界面ViewHolder
 */
public class LiveNewReadySwViewHolder extends AbsViewHolder implements View.OnClickListener {

    private ConstraintLayout mRootView;
    private TextView mCoverText;
    private ConstraintLayout mAvatarLayout;
    private EditText mTitleEdit;
    private TextView mFaceText;
    private File mCoverFile;
    private ProcessImageUtil mImageUtil;
    /**
     * Flipped by toggleLocationPrompt. While true, onLocationClick asks for confirmation before
     * flipping it.
     */
    private boolean mLocationPrompt = true;//开播位置提示
    private int clarity = 1;//直播间画质 0:标清;1:高清;2:超清
    private boolean isAgree = true;//是否同意协议
    /**
     * Set from the first argument in processArguments. Any value other than 1 makes chooseCover
     * offer both camera and album.
     */
    private int mode;//封面选择方式，1:仅相册

    /**
     * Starts as id 0 with the public-room label. Like roomTypeId, it changes only when a picked
     * type is confirmed.
     */
    private LiveRoomTypeBean roomType = new LiveRoomTypeBean(0, mContext.getString(R.string.live_room_public));
    private TextView live_class;
    private TextView text_room_type;
    private TextView tv_clarity_text;
    private ImageView protocolSelector;
    /**
     * classId 0 means no class has been chosen, and checkAgreement, startLiveCheck and
     * requestCreateRoom all refuse to continue on 0. fee holds the fee text parsed as an int, or
     * the chosen time value for type 3. coinTime is nonzero only for type 3.
     */
    private int classId, roomTypeId, fee, coinTime;
    private LiveClassBean liveClass;
    private TextView anchor_agreement;
    private ImageView image_clarity;
    /**
     * Non-null only while the open-live popup built in checkAgreement is in use. It is cleared
     * after startLive, so later setters stop writing to it.
     */
    private LiveOpenCustomPopup dwPopupView;

    private TextView wish_list_text;

    private String liveUid;
    /**
     * Only assigned through setManager. init registers the face-status listener only if this is
     * already non-null.
     */
    private FaceManager mFaceManager;

    public LiveNewReadySwViewHolder(Context context, ViewGroup parentView, int mSiteControlViewType) {
        super(context, parentView, mSiteControlViewType);
    }


    /**
     * 是否开启代理模式。失败是false
     */
    private boolean isProxyEnabled(Context context) {

        // Reads the JVM-wide proxy properties. A missing port becomes -1, so the result is true
        // only when a host is set and a port exists. For example, host set with port "8080" gives
        // true, and host set with no port gives false.
        String proxyHost = System.getProperty("http.proxyHost");
        String proxyPort = System.getProperty("http.proxyPort");
        int port = Integer.parseInt((proxyPort != null ? proxyPort : "-1"));
        return !TextUtils.isEmpty(proxyHost) && port != -1;
    }

    private boolean isVpnConnected(ConnectivityManager connectivityManager) {
        // Asks only for the legacy VPN network type. A null NetworkInfo is treated as not
        // connected.
        NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        if (info == null) return false;
        return info.isConnected();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_new_live_ready;
    }


    /**
     * Changes visibility only when currently visible, so repeated calls do nothing. INVISIBLE
     * keeps the layout space reserved, unlike GONE.
     */
    public void hide() {
        if (mContentView != null && mContentView.getVisibility() == View.VISIBLE) {
            mContentView.setVisibility(View.INVISIBLE);
        }
    }

    public void show() {
        if (mContentView != null && mContentView.getVisibility() != View.VISIBLE) {
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void init() {
        mRootView = (ConstraintLayout) findViewById(R.id.traceroute_rootview);
        image_clarity = (ImageView) findViewById(R.id.img_clarity);
        protocolSelector = (ImageView) findViewById(R.id.selector_protocol);
        tv_clarity_text = (TextView) findViewById(R.id.live_clarity);
        anchor_agreement = (TextView) findViewById(R.id.anchor_agreement);
        // Tapping any empty part of the root layout hides the soft keyboard that the title
        // EditText may have opened.
        mRootView.setOnClickListener(new View.OnClickListener() {//点击空白处关闭键盘
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
        mAvatarLayout = (ConstraintLayout) findViewById(R.id.avatar);
        mAvatarLayout.setOnClickListener(this);
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        // Uses the logged-in user's avatar as the initial background of the cover area. A failed
        // load leaves the default background.
        ImgLoader.displayDrawable(mContext, u.getAvatar(), new ImgLoader.DrawableCallback() {
            @Override
            public void onLoadSuccess(Drawable drawable) {
                mAvatarLayout.setBackground(drawable);
            }

            @Override
            public void onLoadFailed() {

            }
        });
        mCoverText = (TextView) findViewById(R.id.cover_text);
        mTitleEdit = (EditText) findViewById(R.id.edit_title);
        findViewById(R.id.btn_room_type).setOnClickListener(this);

        mLocationPrompt = true;
        live_class = (TextView) findViewById(R.id.live_class);
        text_room_type = (TextView) findViewById(R.id.text_room_type);
        wish_list_text = (TextView) findViewById(R.id.text_wishlist);
        mFaceText = (TextView) findViewById(R.id.faceTextView);

        mImageUtil = ((LiveActivity) mContext).getProcessImageUtil();
        // Receives the image picked through the camera or the album in chooseCover.
        mImageUtil.setImageResultCallback(new ImageResultCallback() {

            // Forwards the camera-open event to LiveSwAnchorActivity before ProcessImageUtil opens
            // the camera.
            @Override
            public void beforeCamera() {

                ((LiveSwAnchorActivity) mContext).beforeCamera();
            }

            @Override
            public void onSuccess(File file) {
                // A null file is ignored, which keeps any earlier cover.
                if (file != null) {
                    ImgLoader.displayFileDrawable(mContext, file, new ImgLoader.DrawableCallback() {
                        @Override
                        public void onLoadSuccess(Drawable drawable) {
                            mAvatarLayout.setBackground(drawable);
                        }

                        @Override
                        public void onLoadFailed() {

                        }
                    });
                    // The check runs before mCoverFile is assigned, so the cover label and its
                    // background change only on the first successful pick. Later picks just
                    // replace the file that requestCreateRoom will upload.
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

        // The listener is attached only if setManager ran before init. Calling setManager later
        // leaves mFaceText unaffected.
        if (mFaceManager != null) {
            mFaceManager.setFaceStatusChanged(new FaceManager.FaceStatusChanged() {
                // Created once per listener. Every status change is posted to the main looper, so
                // the view update runs on the UI thread whichever thread reports it.
                final Handler handler = new Handler(Looper.getMainLooper());

                @Override
                public void onFaceChanged(final int status) {
                    handler.post(() -> updateVisibility(status));
                }

                private void updateVisibility(int status) {
                    // Status 0 shows mFaceText, and any other status hides it.
                    if (status == 0) {
                        mFaceText.setVisibility(View.VISIBLE);
                    } else {
                        mFaceText.setVisibility(View.GONE);
                    }
                }
            });
            // Opens the beauty fragment and immediately dismisses it (dismiss is true).
            // setFaceUnity also sets the root view INVISIBLE.
            setFaceUnity(true);
        }
        // Stores the default clarity (1, high definition) as the shared selection. The clarity
        // popup and requestCreateRoom read it back from IMLoginManager, not from the field.
        IMLoginManager.get(mContext).setSelectClarity(clarity);
        // Clarity is wired with the anti-shake helper rather than added to the onClick switch
        // below.
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.btn_live_clarity), () -> showClarityPopup());

        String hintHtml = "</font><font color='#FF8D41'" +
                "size='42px'" +
                ">" + mContext.getString(R.string.anchor_hint) + "</font>";

        String agreementHtml = "<font color='#ffffff'" +
                "size='42px'" +
                ">" + mContext.getString(R.string.anchor_agreement) + "</font>";

        // The agreement text is shown in white, followed by the hint in orange, both parsed from
        // HTML font tags.
        anchor_agreement.setText(Html.fromHtml(agreementHtml + hintHtml));

        // The checkbox starts selected, so isAgree starts true. Each tap flips isAgree and mirrors
        // it into the selected state.
        protocolSelector.setPressed(true);
        protocolSelector.setSelected(true);
        isAgree = protocolSelector.isSelected();
        protocolSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAgree = !isAgree;
                protocolSelector.setSelected(isAgree);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The whole click is ignored when canClick returns false.
        if (!canClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.avatar) {
            chooseCover();

        } else if (i == R.id.btn_camera) {
            checkCamera();
        } else if (i == R.id.btn_close) {
            close();
        } else if (i == R.id.btn_live_class) {
            showClassDialog();
        } else if (i == R.id.btn_beauty) {
            checkBeauty();
        } else if (i == R.id.btn_wishlist) {
            openWishListWindow();
        } else if (i == R.id.btn_room_type) {
            showRoomTypeDialog();
        } else if (i == R.id.btn_start_live) {
            checkAgreement();
        } else if (i == R.id.btn_locaiton) {
            onLocationClick();
        } else if (i == R.id.btn_horizontally) {
            SWManager.get().setMirrorMode();
        } else if (i == R.id.btn_robot) {
            robotSetting();
        } else if (i == R.id.anchor_agreement_layout) {//协议说明
            // The page id depends only on whether the default locale language is exactly "zh". The
            // user id, token and an isZh flag of 1 or 0 are appended as query parameters for the
            // page opened by RouteUtil.
            String language = Locale.getDefault().getLanguage();
            IMLoginModel userInfo = IMLoginManager.get(mContext).getUserInfo();
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(CommonAppConfig.HOST);
            if (TextUtils.equals(language, "zh")) {
                stringBuffer.append("/index.php?g=portal&m=page&a=index&id=" + 671);
            } else {
                stringBuffer.append("/index.php?g=portal&m=page&a=index&id=" + 672);
            }
            stringBuffer.append("&uid=");
            stringBuffer.append(userInfo.getId());
            stringBuffer.append("&token=");
            stringBuffer.append(userInfo.getToken());
            stringBuffer.append("&isZh=");
            stringBuffer.append(WordUtil.isNewZh() ? "1" : 0);
            RouteUtil.forwardLiveZhuangBanActivity(stringBuffer.toString(), false);
        } else if (i == R.id.btn_live_anchor_say) {//语音招呼语
            openAnchorSayDialog();
        } else if (i == R.id.btn_live_anchor_call_me) {//call me
            openAnchorCallMeDialog();
        }
    }

    /**
     * Leaving the ready screen is delegated entirely to LiveSwAnchorActivity.endLives.
     */
    private void close() {
        ((LiveSwAnchorActivity) mContext).endLives();
    }

    /**
     * Shows the beauty dialog only when the host is a LiveSwAnchorActivity, and sets the root view
     * INVISIBLE while it shows. The root view is also passed to setDismissShowUi. With dismiss
     * true, the fragment is shown and dismissed straight away, as init does. checkBeauty passes
     * false to keep it open.
     */
    public void setFaceUnity(boolean dismiss) {
        LiveFaceUnityDialogFragment dialogFragment = new LiveFaceUnityDialogFragment(mContext);
        dialogFragment.setManager(mFaceManager);
        dialogFragment.setDismissShowUi(mRootView);
        if (mContext instanceof LiveSwAnchorActivity) {
            dialogFragment.show(((LiveSwAnchorActivity) mContext).getSupportFragmentManager(), "FaceUnity");
            mRootView.setVisibility(View.INVISIBLE);
            if (dismiss) {
                dialogFragment.dismiss();
            }
        }
    }

    /**
     * Does the same as setFaceUnity but uses LiveFaceUnityDialogNewFragment, under the same
     * fragment tag "FaceUnity".
     */
    public void setFaceUnityNew(boolean dismiss) {
        LiveFaceUnityDialogNewFragment dialogFragment = new LiveFaceUnityDialogNewFragment(mContext);
        dialogFragment.setManager(mFaceManager);
        dialogFragment.setDismissShowUi(mRootView);
        if (mContext instanceof LiveSwAnchorActivity) {
            dialogFragment.show(((LiveSwAnchorActivity) mContext).getSupportFragmentManager(), "FaceUnity");
            mRootView.setVisibility(View.INVISIBLE);
            if (dismiss) {
                dialogFragment.dismiss();
            }
        }
    }

    @Override
    protected void processArguments(Object... args) {
        // Only the first argument is read, and it must be an Integer or the cast fails. With no
        // arguments, mode keeps its default of 0.
        if (args.length > 0) {
            mode = (Integer) args[0];
        }
    }

    @Override
    public void release() {
        // Only drops the image helper reference. All other fields and listeners stay as they are.
        mImageUtil = null;
    }

    /***
     * 选择画质的弹框
     */
    private void showClarityPopup() {
        // The popup opens on the clarity stored in IMLoginManager. The selection is applied
        // through setClarity only when the popup is dismissed, so changes inside it have no effect
        // until then.
        LiveClarityCustomPopup clarityCustomPopup = new LiveClarityCustomPopup(mContext, IMLoginManager.get(mContext).getSelectClarity(), IMLoginManager.get(mContext).getClarity() ? 0 : 2, false);
        new XPopup.Builder(mContext).setPopupCallback(new XPopupCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                setClarity(clarityCustomPopup.getSelectClarity());
            }

            @Override
            public void beforeDismiss(BasePopupView popupView) { }

            @Override
            public boolean onBackPressed(BasePopupView popupView) {
                return false;
            }

            @Override
            public void onShow(BasePopupView popupView) { }

            @Override
            public void onCreated(BasePopupView popupView) {

            }

            @Override
            public void beforeShow(BasePopupView popupView) {

            }

            @Override
            public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

            }

            @Override
            public void onKeyBoardStateChanged(BasePopupView popupView, int height) { }

            @Override
            public void onClickOutside(BasePopupView popupView) {

            }

        }).asCustom(clarityCustomPopup).show();
    }

    /**
     * Passes the current classId as "classID" to the class picker. A picked bean replaces
     * liveClass and classId, updates the label and is forwarded to the open-live popup if one
     * exists.
     */
    private void showClassDialog() {
        Bundle bundle = new Bundle();
        bundle.putInt("classID", classId);
        LiveNewRoomClassDialogFragment fragment = new LiveNewRoomClassDialogFragment();
        fragment.setArguments(bundle);
        fragment.setCallback(new CommonCallback<LiveClassBean>() {
            @Override
            public void callback(LiveClassBean bean) {
                liveClass = bean;
                classId=liveClass.getId();
                live_class.setText(bean.getName());
                if (dwPopupView != null) {
                    dwPopupView.setClassBean(liveClass);
                }
            }
        });
        fragment.show(((LiveSwAnchorActivity) mContext).getSupportFragmentManager(), "LiveRoomTypeDialogFragment");
    }

    /**
     * The picked type's id chooses the follow-up, and roomType changes only once the type is
     * applied. 0 is applied at once, 1 asks for a password, 2 asks for a fee, and 3 opens the time picker.
     * Any other id only updates roomType and the popup, with no follow-up step.
     */
    private void showRoomTypeDialog() {
        Bundle bundle = new Bundle();
        bundle.putInt("checkedId", roomTypeId);
        LiveNewRoomTypeDialogFragment fragment = new LiveNewRoomTypeDialogFragment();
        fragment.setArguments(bundle);
        fragment.setCallback(new CommonCallback<LiveRoomTypeBean>() {
            @Override
            public void callback(LiveRoomTypeBean bean) {
                switch (bean.getId()) {
                    case 0:
                        applyRoomType(bean);
                        break;
                    case 1:
                        showPasswordDialog(bean);
                        break;
                    case 2:
                        showFeeDialog(bean);
                        break;
                    case 3:
                        showTimeDialog(bean);
                        break;
                    default:
                        roomType = bean;
                        break;
                }
                if (dwPopupView != null) {
                    dwPopupView.setLiveRoomTypeBean(roomType);
                }
            }
        });
        fragment.show(((LiveSwAnchorActivity) mContext).getSupportFragmentManager(), "LiveRoomTypeDialogFragment");
    }

    /**
     * A public room clears both fee and coinTime, so an earlier paid or timed choice is not sent
     * with createRoom.
     */
    private void applyRoomType(LiveRoomTypeBean bean) {
        roomType = bean;
        roomTypeId = bean.getId();
        text_room_type.setText(bean.getName());
        fee = 0;
        coinTime = 0;
    }

    /**
     * An empty entry shows a toast and keeps the dialog open. Otherwise the type is committed and
     * the dialog closed. Content that StringUtil.isInt rejects leaves fee at its previous value
     * while coinTime is still reset to 0.
     */
    private void showFeeDialog(LiveRoomTypeBean bean) {
        DialogUitl.showSimpleInputDialog(mContext, mContext.getString(R.string.live_set_fee), 1, 8,
                new DialogUitl.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.show(mContext.getString(R.string.live_set_fee_empty));
                        } else {
                            roomTypeId = bean.getId();
                            roomType = bean;
                            if (dwPopupView != null) {
                                dwPopupView.setLiveRoomTypeBean(roomType);
                            }
                            text_room_type.setText(bean.getName());
                            if (StringUtil.isInt(content)) {
                                fee = Integer.parseInt(content);
                            }
                            coinTime = 0;
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Follows the same confirm rules as showFeeDialog, but the label is a fixed string chosen by
     * WordUtil.isNewZh instead of the bean name.
     */
    private void showPasswordDialog(LiveRoomTypeBean bean) {
        DialogUitl.showSimpleInputDialog(mContext, mContext.getString(R.string.live_set_pwd), 2, 8,
                new DialogUitl.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.show(mContext.getString(R.string.live_set_pwd_empty));
                        } else {
                            roomTypeId = bean.getId();
                            roomType = bean;
                            if (dwPopupView != null) {
                                dwPopupView.setLiveRoomTypeBean(roomType);
                            }
                            text_room_type.setText(WordUtil.isNewZh() ? "密碼房" : "password room");
                            if (StringUtil.isInt(content)) {
                                fee = Integer.parseInt(content);
                            }
                            coinTime = 0;
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Preselects the previous coinTime under "checkedCoin". The chosen value is stored in both fee
     * and coinTime, so for example a pick of 10 sends fee 10 with room type 3.
     */
    private void showTimeDialog(LiveRoomTypeBean bean) {
        LiveTimeDialogFragment mLiveTimeDialogFragment = new LiveTimeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("checkedCoin", coinTime);
        mLiveTimeDialogFragment.setArguments(bundle);
        mLiveTimeDialogFragment.setCommonCallback(new CommonCallback<Integer>() {

            @Override
            public void callback(Integer time) {
                roomTypeId = bean.getId();
                roomType = bean;
                if (dwPopupView != null) {
                    dwPopupView.setLiveRoomTypeBean(roomType);
                }
                text_room_type.setText(bean.getName());
                fee = time;
                coinTime = time;
            }
        });
        mLiveTimeDialogFragment.show(((LiveSwAnchorActivity) mContext).getSupportFragmentManager(), "LiveTimeDialogFragment");
    }

    /**
     * 设置封面
     */
    private void chooseCover() {
        // Mode 1 goes straight to the album. Otherwise the dialog's tag is the string resource id
        // of the tapped row, so anything other than R.string.camera falls through to the album.
        if (mode == 1) {
            mImageUtil.getImageByAlumb();
        } else {
            DialogUitl.showStringArrayDialog(mContext, new Integer[]{
                            R.string.camera, R.string.alumb},
                    new DialogUitl.StringArrayDialogCallback() {
                        @Override
                        public void onItemClick(String text, int tag) {
                            if (tag == R.string.camera) {
                                mImageUtil.getImageByCamera();

                            } else {
                                mImageUtil.getImageByAlumb();
                            }
                        }
                    });
        }
    }

    /**
     * Camera switching is delegated to LiveSwAnchorActivity.toggleCamera.
     */
    private void checkCamera() {
        ((LiveSwAnchorActivity) mContext).toggleCamera();
    }

    /**
     * Passes false, so the beauty dialog stays open, unlike the show-and-dismiss call in init.
     */
    private void checkBeauty() {

        setFaceUnity(false);
    }

    /**
     * 机器人设置弹框
     */
    private void robotSetting() {
        new XPopup.Builder(mContext).asCustom(new LiveRobotSettingCustomPopup(mContext)).show();
    }

    /**
     * wish列表
     */
    public void openWishListWindow() {
        new XPopup.Builder(mContext).enableDrag(false).asCustom(new LiveNewWishListPopup((LiveSwAnchorActivity) mContext)).show();

    }

    /**
     * Runs the agreement check and the class check before showing the open-live popup. A new popup
     * is built on every call, seeded with the stored clarity, liveClass, roomType and the say and
     * call-me statuses. Its callbacks open the same dialogs as this screen, and those dialogs
     * write back into dwPopupView while it is non-null.
     */
    private void checkAgreement() {
        if (!isAgree) {
            ToastUtil.show(mContext.getString(R.string.anchor_agreement_hint));
            return;
        }
        // classId stays 0 until the class dialog returns a bean.
        if (classId == 0) {
            ToastUtil.show(WordUtil.getNewString(R.string.live_choose_live_class));
            return;
        }
        //开播设置弹框
        dwPopupView = new LiveOpenCustomPopup(mContext, IMLoginManager.get(mContext).getSelectClarity(), liveClass, roomType)
                .setSayStatus(IMLoginManager.get(mContext).getAnchorSayStatus())
                .setCallMeStatus(IMLoginManager.get(mContext).getAnchorCallStatus())
                .setCallBack(new LiveOpenCustomPopup.LiveOpenCallBack() {
                    @Override
                    public void openAnchorSay() {
                        openAnchorSayDialog();
                    }

                    @Override
                    public void openCallMe() {
                        openAnchorCallMeDialog();
                    }

                    // A non-null bean becomes the current class before the picker opens, so the
                    // picker preselects it through classID.
                    @Override
                    public void openLiveClass(LiveClassBean bean) {
                        if (bean != null) {
                            liveClass = bean;
                            classId = liveClass.getId();
                        }
                        showClassDialog();
                    }

                    // Copies both the bean and its id before opening the picker, so the picker's
                    // checkedId matches the popup's current type.
                    @Override
                    public void openLiveRoomType(LiveRoomTypeBean bean) {
                        roomType = bean;
                        roomTypeId = bean.getId();
                        showRoomTypeDialog();
                    }

                    @Override
                    public void openRobot() {
                        LiveRobotSettingCustomPopup robotPopup = new LiveRobotSettingCustomPopup(mContext);
                        new XPopup.Builder(mContext).setPopupCallback(new XPopupCallback() {
                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                // Reloads the open-live popup after the robot settings close, so
                                // it reflects any changes made there.
                                if (dwPopupView != null) {
                                    dwPopupView.initDate();
                                }
                            }

                            @Override
                            public void beforeDismiss(BasePopupView popupView) { }

                            @Override
                            public void beforeShow(BasePopupView popupView) { }

                            @Override
                            public boolean onBackPressed(BasePopupView popupView) {
                                return false;
                            }

                            @Override
                            public void onClickOutside(BasePopupView popupView) { }

                            @Override
                            public void onCreated(BasePopupView popupView) { }

                            @Override
                            public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) { }

                            @Override
                            public void onKeyBoardStateChanged(BasePopupView popupView, int height) { }

                            @Override
                            public void onShow(BasePopupView popupView) { }
                        }).asCustom(robotPopup).show();
                    }

                    @Override
                    public void openWishlist() {
                        openWishListWindow();
                    }

                    @Override
                    public void selectClarity(int selectClarity) {
                        LiveClarityCustomPopup clarityCustomPopup = new LiveClarityCustomPopup(mContext,
                                IMLoginManager.get(mContext).getSelectClarity(),
                                IMLoginManager.get(mContext).getClarity() ? 0 : 2, false);
                        new XPopup.Builder(mContext).setPopupCallback(new XPopupCallback() {
                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                setClarity(clarityCustomPopup.getSelectClarity());
                            }

                            @Override
                            public void beforeDismiss(BasePopupView popupView) { }

                            @Override
                            public void beforeShow(BasePopupView popupView) { }

                            @Override
                            public boolean onBackPressed(BasePopupView popupView) {
                                return false;
                            }

                            @Override
                            public void onClickOutside(BasePopupView popupView) { }

                            @Override
                            public void onCreated(BasePopupView popupView) { }

                            @Override
                            public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) { }

                            @Override
                            public void onKeyBoardStateChanged(BasePopupView popupView, int height) { }

                            @Override
                            public void onShow(BasePopupView popupView) { }
                        }).asCustom(clarityCustomPopup).show();
                    }

                    // Takes the popup's final choices, keeping the previous class when classBean
                    // is null, and runs startLiveCheck. dwPopupView is then cleared, so later
                    // clarity, class or status updates no longer reach this popup.
                    @Override
                    public void startLive(LiveRoomTypeBean typeBean, LiveClassBean classBean) {
                        if (classBean != null) {
                            liveClass = classBean;
                            classId = liveClass.getId();
                        }
                        roomType = typeBean;
                        roomTypeId = typeBean.getId();
                        startLiveCheck();
                        dwPopupView = null;
                    }
                });
        new XPopup.Builder(mContext).asCustom(dwPopupView).show();
    }

    /**
     * Updates the field and the shared selection, and the icon and label for 0 (SD), 1 (HD) or 2
     * (ultra HD). Any other value changes the stored value but leaves the icon and label as they
     * were. The value is also forwarded to the open-live popup. A LivePushRyEvent is posted on Bus
     * after every call, even when the value did not change.
     */
    private void setClarity(int clarity) {
        this.clarity = clarity;
        IMLoginManager.get(mContext).setSelectClarity(clarity);
        switch (clarity) {
            case 0:
                image_clarity.setImageResource(R.mipmap.icon_sd);
                tv_clarity_text.setText(R.string.standard_clear);//标清
                break;
            case 1:
                image_clarity.setImageResource(R.mipmap.icon_hd);
                tv_clarity_text.setText(R.string.high_definition);//高清
                break;
            case 2:
                image_clarity.setImageResource(R.mipmap.icon_fhd);
                tv_clarity_text.setText(R.string.ultra_hd);//超清
                break;
        }
        if (dwPopupView != null) {
            dwPopupView.setSelectClarity(clarity);
        }
        Log.e("切换分辨率", "时间戳" + System.currentTimeMillis());
        Bus.get().post(new LivePushRyEvent());
    }

    /**
     * 开始直播
     */
    private void startLiveCheck() {

        // Refuses to go live while a JVM proxy is configured or a VPN network is connected, and
        // shows a bilingual toast. Only when both checks pass is
        // LiveSwAnchorActivity.isStartPreview called, followed by the class check.
        if (isProxyEnabled(mContext) || isVpnConnected((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE))) {
            ToastUtil.show(WordUtil.isNewZh() ? "檢測開啟了VPN或者代理，請先關閉VPN或者代理再開播。" : "It is detected that VPN or proxy is turned on. Please turn off VPN or proxy before starting the broadcast.");
            return;
        }
        ((LiveSwAnchorActivity) mContext).isStartPreview();
        if (classId == 0) {
            ToastUtil.show(WordUtil.getNewString(R.string.live_choose_live_class));
            return;
        }
        requestCreateRoom();
    }

    /**
     * Guards requestCreateRoom against duplicate taps. It is set when a request starts and cleared
     * in onError and in both onSuccess branches.
     */
    boolean requesting = false;

    /**
     * A second call while a request is in flight only shows a toast. The title is trimmed before
     * sending.
     */
    private void requestCreateRoom() {
        if (!requesting) {
            requesting = true;
        } else {
            ToastUtil.show(WordUtil.isNewZh() ? "請求中,請勿重複點擊" : "During request, please do not click repeatedly");
            return;
        }
        if (classId == 0) {
            ToastUtil.show(WordUtil.getNewString(R.string.live_choose_live_class));
            return;
        }

        // The clarity stored in IMLoginManager is sent shifted by one. For example, 0 (SD) goes
        // out as 1 and 2 (ultra HD) goes out as 3. mCoverFile is sent as is, so it is null when no
        // cover was picked.
        LiveHttpUtil.newcreateRoom(mTitleEdit.getText().toString().trim(),
                classId,
                roomTypeId,
                fee,
                mCoverFile,
                IMLoginManager.get(mContext).getSelectClarity() + 1, true, new HttpCallback() {
                    @Override
                    public void onError() {
                        super.onError();
                        requesting = false;
                    }

                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // Success needs code 0 and at least one info entry. info[0] is passed to
                        // startLiveSuccess together with the roomTypeId and fee collected here.
                        // Any other response shows the server message and allows another attempt.
                        if (code == 0 && info.length > 0) {
                            DebugLog.e("开播", "createRoom------->" + info[0]);
                            requesting = false;
                            CommonAppConfig appConfig = CommonAppConfig.getInstance();
                            UserBean u = appConfig.getUserBean();
                            ((LiveSwAnchorActivity) mContext).startLiveSuccess(
                                    info[0],
                                    roomTypeId,
                                    fee
                            );
                        } else {
                            requesting = false;
                            ToastUtil.show(msg);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancels pending requests tagged "createRoom" when this holder is destroyed.
        LiveHttpUtil.cancel("createRoom");
    }


    /**
     * 直播位置权限选择
     */
    private void onLocationClick() {
        // While the prompt flag is true, the first tap shows a confirmation dialog and the flag
        // flips only on confirm. Once it is false, a tap flips it straight back without asking.
        if (mLocationPrompt) {
            DialogUitl.Builder builder = new DialogUitl.Builder(mContext);
            DialogUitl.Builder builder2 = builder.setContent(mContext.getString(R.string.live_location_close_3));
            DialogUitl.Builder builder3 = builder2.setCancelable(true);
            builder3.setConfirmString(mContext.getString(R.string.live_location_close_2)).setClickCallback(new DialogUitl.SimpleCallback() {
                @Override
                public void onConfirmClick(Dialog dialog, String content) {
                    toggleLocationPrompt();
                }
            }).build().show();
        } else {
            toggleLocationPrompt();
        }
    }

    /**
     * 开启｜关闭位置权限
     */
    private void toggleLocationPrompt() {
        mLocationPrompt = !mLocationPrompt;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateStart(LiveAudienceEvent event) {
        // Only WISH_LIST_UPDATE events matter here. They reload the open-live popup's data if it
        // is currently shown, and all other event types are ignored.
        if (event.getType() == LiveAudienceEvent.LiveAudienceType.WISH_LIST_UPDATE) {
            if (dwPopupView != null) {
                dwPopupView.initDate();
            }

        }
    }


    /**
     * Stored for the say and call-me dialogs. It is not used when the room is created.
     */
    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
    }

    /**
     * Opens the greeting editor for liveUid. A picked item's preview isShow value of 1 turns the
     * say status on in the open-live popup, and any other value turns it off.
     */
    public void openAnchorSayDialog() {
        new LiveAnchorSayPopDialog(mContext).setLiveUid(liveUid).setOnItemClickListener(new OnItemClickListener<LiveAnchorSayModel>() {
            @Override
            public void onItemClick(LiveAnchorSayModel bean, int position) {
                if (dwPopupView != null) {
                    dwPopupView.setSayStatus(bean.getLivePreview().getIsShow() == 1);
                }
            }
        }).showDialog();
    }

    /**
     * Same pattern as openAnchorSayDialog. The item's isShow value of 1 sets the call-me status in
     * the open-live popup.
     */
    public void openAnchorCallMeDialog() {
        new LiveAnchorEditCallMeDialog(mContext).setLiveUid(liveUid).setOnItemClickListener(new OnItemClickListener<LiveAnchorCallMeModel>() {
            @Override
            public void onItemClick(LiveAnchorCallMeModel bean, int position) {
                if (dwPopupView != null) {
                    dwPopupView.setCallMeStatus(bean.getIsShow() == 1);
                }
            }
        }).showDialog();
    }

    /***
     * 美颜对象
     * */
    public void setManager(FaceManager faceManager) {
        // Also used by both beauty dialogs. It must be set before init for the face-status
        // listener and the initial beauty setup to run.
        mFaceManager = faceManager;


    }

}

/*
 * A timed popup that tells the user an anchor has started a live broadcast, showing the anchor's
 * avatar and name from the bean passed in. Tapping the go button fetches the room's live info and
 * sends the user to the audience screen through the live-room check presenter. After five seconds
 * the popup closes itself and then calls the optional dismiss listener.
 */
package com.pelbelia.main.dialog;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.enums.PopupAnimation;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelbelia.common.bean.AnchorStartLiveBean;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.custom.RatioRoundImageView;
import com.pelbelia.common.dialog.AbsDialogPositionPopupWindow;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.LiveRoomCheckLivePresenter;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.main.R;
import com.alibaba.fastjson.JSON;

/**
 * 主播开启直播提示
 */

public class AnchorStartLiveNotifyDialog extends AbsDialogPositionPopupWindow {

    private RatioRoundImageView avatarView;
    private TextView nameView;
    /**
     * Read in onCreate and joinLiveRoom, so it must be non-null before the popup is created. The
     * one-argument constructor leaves it null.
     */
    private AnchorStartLiveBean startLiveBean;
    private DialogInterface.OnDismissListener dismissListener;

    public AnchorStartLiveNotifyDialog(Context context) {
        super(context);
    }

    public AnchorStartLiveNotifyDialog(Context context, AnchorStartLiveBean startLiveBean) {
        super(context);
        this.startLiveBean = startLiveBean;
    }

    @Override
    public int bindLayoutId() {
        return R.layout.view_funs_live_anchor_start_notify;
    }

    /**
     * 建造PopupWindow，自定义动画功能
     */
    @Override
    public void buildDialog(XPopup.Builder builder) {
        builder.positionByWindowCenter(true);
        Boolean no = Boolean.FALSE;
        builder.moveUpToKeyboard(no);
        builder.dismissOnTouchOutside(no);
        builder.dismissOnBackPressed(no);
        builder.isTouchThrough(true);
        builder.isClickThrough(true);
        builder.isCenterHorizontal(true);
        builder.hasShadowBg(no);
        builder.animationDuration(500);
        builder.popupAnimation(PopupAnimation.ScaleAlphaFromCenter);
        // Values handed to the popup builder the base class supplies, including the
        // ScaleAlphaFromCenter animation type and a 60dp value converted to pixels.
        builder.offsetY(DpUtil.dp2px(60));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.liveGo).setOnClickListener(this::joinLiveRoom);
        avatarView = (RatioRoundImageView) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.anchorName);
        // The views must be looked up before the avatar and name are filled in from startLiveBean.
        ImgLoader.display(context, startLiveBean.getAvatar(), avatarView);
        nameView.setText(startLiveBean.getAnchorName());
        // The timer posts to the main looper, so it runs on the UI thread. It fires five seconds
        // after creation whether or not the user has already tapped.
        new Handler(Looper.getMainLooper()).postDelayed(this::dismissWithCallback, 5000);
    }

    private void joinLiveRoom(View view) {
        // The live info for the bean's room id is fetched asynchronously. Navigation only happens
        // inside the success callback.
        LiveHttpUtil.getLiveInfo(startLiveBean.getRoomId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A non-zero code or an empty info array ends the flow without any feedback. Only
                // the first element is parsed into a LiveBean.
                if (code == 0 && info.length > 0) {
                    LiveBean bean = JSON.parseObject(info[0], LiveBean.class);
                    new LiveRoomCheckLivePresenter(context, bean.getUid(), bean.getStream(), new LiveRoomCheckLivePresenter.NewActionListener() {
                        @Override
                        public void onLiveRoomChanged(String liveUid, String stream, int liveType, String liveTypeVal, String liveSdk, boolean isSw) {
                            // The presenter reports liveSdk and liveTypeVal as strings, so they are
                            // parsed to ints here. A non-numeric value would throw
                            // NumberFormatException.
                            RouteUtil.forwardLiveAudienceActivity(bean, liveType, Integer.parseInt(liveSdk), Integer.parseInt(liveTypeVal), isSw);
                        }

                        @Override
                        public void onCheckError(String streamName) {

                        }
                    });
                }

            }
        });
    }

    private void dismissWithCallback() {
        dismiss();
        if (dismissListener != null) {
            // The listener receives null instead of a DialogInterface, because this popup is not
            // itself a DialogInterface.
            dismissListener.onDismiss(null);
        }
    }

    /**
     * Returns this so it can be chained after the constructor. In this class only the timed
     * dismissal calls the stored listener.
     */
    public AnchorStartLiveNotifyDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

}

/*
 * Plays one live stream into a TXCloudVideoView through a V2TXLivePlayer and resizes that view to
 * fit the room's layout. init() looks up the views and derives videoHeight from the screen width.
 * play() creates the player, starts the stream and calls onPrepared(), which chooses full height
 * or fixed height from landscapeMode and fades the cover out. Later PK, small, full, big and left
 * calls rewrite the same view's layout params, and stopPlay() or release() stop the player.
 * landscapeMode, videoView, appContext and leaveImage are static, so static callers such as
 * setViewUP() see whatever the last constructed and initialised holder set.
 */
package com.pelbelia.live.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ScreenDimenUtil;
import com.pelbelia.live.R;

public class LivePlayKsyViewHolder extends LiveRoomPlayViewHolder {

    /**
     * Layout choice read by onPrepared() and setPkEndview(). A value of 2 gives full-height video;
     * any other value gives the fixed videoHeight below the top margin. It is static, so
     * setLandscape(), setLiveBeanLandscape() and every holder share one value.
     */
    public static int landscapeMode;
    /**
     * Shown over the video while the anchor is away.
     */
    public static View leaveView;

    private ViewGroup rootContainer;
    private ViewGroup smallContainer;
    private ViewGroup leftContainer;
    private ViewGroup rightContainer;
    public static TXCloudVideoView videoView;
    private ImageView coverView;//房间封面
    private View loadingView;

    private boolean isPlaying;//是否正在播放
    private boolean isReleased;//是否释放资源了
    private boolean isPaused;

    private V2TXLivePlayer livePlayer;

    private RelativeLayout pkContainer;

    public static ImageView leaveImage;

    public static Context appContext;

    /**
     * Fixed video height in pixels, set in init() as screen width × 720 / 960. A 1080 px wide
     * screen gives 810. It stays 0 until init() runs.
     */
    static int videoHeight = 0;

    public LivePlayKsyViewHolder(Context context, ViewGroup parentView, int landscapeMode) {
        super(context, parentView);
        appContext = context;
        LivePlayKsyViewHolder.landscapeMode = landscapeMode;
        Log.i("收收收", LivePlayKsyViewHolder.landscapeMode + "");
    }



    public static void setLandscape(int landscape) {
        Log.i("收", "是的" + landscape);
        LivePlayKsyViewHolder.landscapeMode = landscape;
    }

    /**
     * Applies the fixed-height layout through the static videoView and appContext. It therefore
     * needs a holder that has been constructed and has run init() first.
     */
    public static void setViewUP() {
        Log.i("收", "整理");
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView
                .getLayoutParams();
        params.height = videoHeight;
        params.topMargin = appContext.getResources().getDimensionPixelOffset(R.dimen.live_top);
        params.addRule(RelativeLayout.ALIGN_TOP);
        videoView.requestLayout();

    }





    @Override
    public void init() {
        rootContainer = (ViewGroup) findViewById(R.id.root);
        smallContainer = (ViewGroup) findViewById(R.id.small_container);
        leftContainer = (ViewGroup) findViewById(R.id.left_container);
        rightContainer = (ViewGroup) findViewById(R.id.right_container);
        pkContainer = (RelativeLayout) findViewById(R.id.pk_container);
        videoView = (TXCloudVideoView) findViewById(R.id.video_view);
        leaveView = findViewById(R.id.leave);
        leaveImage = (ImageView) findViewById(R.id.leave);
        loadingView = findViewById(R.id.loading);
        coverView = (ImageView) findViewById(R.id.cover);

        // Gives the PK container the same height as the fixed-height video layout.
        videoHeight = ScreenDimenUtil.getInstance().getScreenWdith() * 720 / 960;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pkContainer.getLayoutParams();
        layoutParams.height = videoHeight;
        pkContainer.requestLayout();
    }

    /**
     * Does nothing; playback starts only through play().
     */
    @Override
    public void initSwEngine(String roomNum) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_play_sw;
    }

    @Override
    public void setCover(String coverUrl) {
        if (coverView != null) {
            ImgLoader.displayBlur(mContext, coverUrl, coverView);
        }
    }

    @Override
    public void setLiveBeanLandscape(int landscape) {
        landscapeMode = landscape;
    }

    @Override
    public void onDestroy() {
        release();
    }


    @Override
    public void play(String playUrl,int playModel) {

        // A new player is created on every call, before the URL check. With an empty URL or no
        // videoView, the method returns without rendering or starting anything.
        livePlayer = new V2TXLivePlayerImpl(mContext);
        if (TextUtils.isEmpty(playUrl) || videoView == null) {
            return;
        }
        livePlayer.setRenderView(videoView);
        livePlayer.startPlay(playUrl);

        // Layout and the cover fade run right after startPlay() is issued, not on a player
        // callback.
        onPrepared();
    }

    public void onPrepared() {
        // After release(), the layout is left untouched and the player is stopped again.
        if (isReleased) {
            release();
            return;
        }
        Log.e("屁", videoHeight+"");
        if (landscapeMode == 2) {
            Log.i("收到socket--->", "还原9：16");

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView
                    .getLayoutParams();

            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.topMargin = 0;
            videoView.requestLayout();
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView
                    .getLayoutParams();

            params.height = videoHeight;
            params.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.live_top);
            params.addRule(RelativeLayout.ALIGN_TOP);
            videoView.requestLayout();
        }

        hideCover();


    }

    @Override
    public void pausePlay() {


    }

    @Override
    public void resumePlay() {

    }

    @Override
    public void switchStream(String playUrl,int streamModel) {

    }

    @Override
    public void stopPlay() {
        // Undoes hideCover(). The fade only drops alpha to 0 and never changes visibility, so
        // alpha must be reset to 1 as well.
        if (coverView != null) {
            coverView.setAlpha(1f);
            if (coverView.getVisibility() != View.VISIBLE) {
                coverView.setVisibility(View.VISIBLE);
            }
        }
        stopPlay2();
    }

    /**
     * Stops the player but leaves the cover as it is. It does nothing before play(), because
     * livePlayer is still null then.
     */
    @Override
    public void stopPlay2() {
        if (livePlayer != null) {
            livePlayer.stopPlay();
        }
    }

    @Override
    public void release() {
        // isReleased makes any later onPrepared() stop the player instead of laying out. The
        // player object is kept and only stopped.
        isReleased = true;
        isPlaying = false;

        if (livePlayer != null) {
            livePlayer.stopPlay();
        }
        DebugLog.e("LivePlayViewHolder", "release------->");
    }

    @Override
    public void smallScreen() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView
                .getLayoutParams();

        params.height = videoHeight;
        params.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.live_top);
        params.addRule(RelativeLayout.ALIGN_TOP);

        livePlayer.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0);
        videoView.requestLayout();
    }

    @Override
    public void fullScreen() {

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView
                .getLayoutParams();

        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.topMargin = 0;
        params.addRule(RelativeLayout.ALIGN_TOP);

        livePlayer.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation270);
        videoView.requestLayout();

    }

    @Override
    public ViewGroup getSmallContainer() {
        return smallContainer;
    }

    @Override
    public ViewGroup getPkContainer() {
        return pkContainer;
    }

    @Override
    public ViewGroup getRightContainer() {
        return rightContainer;
    }

    @Override
    public void changeToBig() {
        if (videoView != null) {
            // Fresh params replace the old ones, so any topMargin and ALIGN_TOP rule set earlier
            // are dropped.
            RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            videoView.setLayoutParams(para);
        }
        if (loadingView != null && rootContainer != null) {
            // A view can have only one parent, so loadingView is detached before it is added to
            // rootContainer as a centred 24 dp square.
            ViewParent viewParent = loadingView.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(loadingView);
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    DpUtil.dp2px(24), DpUtil.dp2px(24));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            loadingView.setLayoutParams(params);
            rootContainer.addView(loadingView);
        }
    }

    @Override
    public void changeToLeft() {
        if (videoView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView
                    .getLayoutParams();

            params.height = videoHeight;
            params.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.live_top);
            params.addRule(RelativeLayout.ALIGN_TOP);
            videoView.requestLayout();
        }


        // Same move as in changeToBig(), but into leftContainer with FrameLayout params and centre
        // gravity.
        if (loadingView != null && leftContainer != null) {
            ViewParent viewParent = loadingView.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(loadingView);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    DpUtil.dp2px(24), DpUtil.dp2px(24));
            params.gravity = Gravity.CENTER;
            loadingView.setLayoutParams(params);
            leftContainer.addView(loadingView);
        }
    }

    @Override
    public void hideCover() {
        if (coverView != null) {
            // Fades the cover to transparent over 500 ms while leaving it VISIBLE.
            coverView.animate().alpha(0).setDuration(500).start();
        }
    }

    @Override
    public void setDrMicInfo(UserBean coinbean) {

    }

    @Override
    public void setPkview() {
        // Switches to fixed height regardless of landscapeMode.
        Log.i("收到socket--->", "变成16：9");

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView
                .getLayoutParams();

        params.height = videoHeight;
        params.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.live_top);
        params.addRule(RelativeLayout.ALIGN_TOP);
        videoView.requestLayout();
    }

    @Override
    public void setPkEndview() {
        Log.i("收收收", landscapeMode + "");
        // Same choice as onPrepared(): mode 2 returns to full height, and any other mode keeps the
        // fixed height.
        if (landscapeMode == 2) {
            Log.i("收到socket--->", "还原9：16");

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView
                    .getLayoutParams();

            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.topMargin = 0;
            videoView.requestLayout();
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView
                    .getLayoutParams();

            params.height = videoHeight;
            params.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.live_top);
            params.addRule(RelativeLayout.ALIGN_TOP);
            videoView.requestLayout();
        }
    }

    /**
     * The PK, mic and detail hooks below do nothing in this holder.
     */
    @Override
    public void setPkView(String touuid) {

    }

    @Override
    public void claerDrPkInfoView() {

    }

    @Override
    public void removeDetailView() {

    }

    @Override
    public void endpk(String touuid) {

    }

    @Override
    public void endLiveMic() {

    }

    @Override
    public void removeLiveUid(String uid) {

    }

    @Override
    public void endPk() {

    }


    @Override
    public void onResume() {
        isPaused = false;
    }

    @Override
    public void onPause() {

    }
}

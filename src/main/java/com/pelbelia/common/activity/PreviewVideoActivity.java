/*
 * Full-screen preview that plays the first entry of an intent's image list as a video with the
 * Tencent VOD player, loops it, and toggles pause on taps. main reads the list and wires up the
 * back button. initPlayer builds the player and the pause-button animation, then startPlay begins
 * playback with the cover shown. Player events drive the rest: PLAY_BEGIN enables tapping, a
 * resolution change resizes the view and hides the cover, and PLAY_END seeks back to the start.
 * pausePlay and resumePlay keep a pending-pause flag separate from the tap state isPaused, and
 * onDestroy releases the player.
 */
package com.pelbelia.common.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.ImageEntity;

import java.util.List;

public class PreviewVideoActivity extends AbsActivity implements ITXVodPlayListener, View.OnClickListener {
    private TXCloudVideoView videoView;
    private TXVodPlayer player;
    private TXVodPlayConfig playConfig;
    private List previewImages;
    private String cacheDir;
    /**
     * True while the user has paused by tapping; it is flipped only by togglePlay and reset by
     * startPlay.
     */
    private boolean isPaused;
    /**
     * Set when the player reports PLAY_EVT_PLAY_BEGIN; until then, taps do nothing.
     */
    private boolean playBegan;
    private View coverView;
    private ObjectAnimator playAnimator;
    private View playButton;

    View backView;

    private ActionListener actionListener;


    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {

    }

    /**
     * Optional callbacks forwarded from player events; release clears them.
     */
    public interface ActionListener {
        void onFirstFrame();

        void onPlayBegin();

        void onPlayLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_video;
    }

    @Override
    public void main(Bundle savedInstanceState) {
        // Expected under the key preview_images; startPlay reads only its first element.
        previewImages = getIntent().getParcelableArrayListExtra("preview_images");
        backView =  findViewById(R.id.v_back);
        videoView = (TXCloudVideoView) findViewById(R.id.video_view);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initPlayer();
    }

    private void initPlayer() {
        cacheDir = mContext.getCacheDir().getAbsolutePath();

        videoView = (TXCloudVideoView) findViewById(R.id.video_view);
        videoView.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        player = new TXVodPlayer(mContext);
        playConfig = new TXVodPlayConfig();
        // Keeps at most 15 cached items and reports progress every 200 ms.
        playConfig.setMaxCacheItems(15);
        playConfig.setProgressInterval(200);
        player.setConfig(playConfig);
        // Auto-play is on, so playback starts as soon as startPlay loads the URL.
        player.setAutoPlay(true);
        player.setVodListener(this);
        player.setPlayerView(videoView);
        findViewById(R.id.root).setOnClickListener(this);
        coverView = findViewById(R.id.video_cover);
        playButton = findViewById(R.id.btn_play);

        // Pop-in for the pause button: over 150 ms it shrinks from 4x through 0.8x to full size
        // while fading in, accelerating as it goes.
        playAnimator = ObjectAnimator.ofPropertyValuesHolder(playButton,
                PropertyValuesHolder.ofFloat("scaleX", 4f, 0.8f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 4f, 0.8f, 1f),
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
        playAnimator.setDuration(150);
        playAnimator.setInterpolator(new AccelerateInterpolator());
        startPlay();
    }

    public void startPlay() {
        playBegan = false;
        isPaused = false;
        // The cover stays up until the first resolution event sizes the view.
        if (coverView != null && coverView.getVisibility() != View.VISIBLE) {
            coverView.setVisibility(View.VISIBLE);
        }
        hidePlayButton();
        // previewImages must hold at least one ImageEntity; an empty path returns before the
        // player is touched and leaves the cover shown.
        String videoURL = ((ImageEntity) previewImages.get(0)).getPath();
        if (TextUtils.isEmpty(videoURL)) {
            return;
        }
        if (playConfig == null) {
            playConfig = new TXVodPlayConfig();
            playConfig.setMaxCacheItems(15);
            playConfig.setProgressInterval(200);
        }
        // HLS streams are not cached
        if (videoURL.endsWith(".m3u8")) {
            playConfig.setCacheFolderPath(null);
        } else {
            playConfig.setCacheFolderPath(cacheDir);
        }
        player.setConfig(playConfig);
        if (player != null) {
            player.startPlay(videoURL);
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle param) {
        switch (event) {
            // If pausePlay was called before the first frame arrived, pausing here applies that
            // request once there is a picture to hold.
            case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME: {
                if (actionListener != null) {
                    actionListener.onFirstFrame();
                }
                if (pausePending) {
                    if (player != null) {
                        player.pause();
                    }
                }
                break;
            }
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN: {
                playBegan = true;
                if (actionListener != null) {
                    actionListener.onPlayBegin();
                }
                break;
            }
            case TXLiveConstants.PLAY_EVT_PLAY_LOADING: {
                if (actionListener != null) {
                    actionListener.onPlayLoading();
                }
                break;
            }
            case TXLiveConstants.PLAY_EVT_PLAY_END: {
                // Playback loops: the end event seeks back to 0 and resumes.
                replay();
                break;
            }
            case TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION: {
                // Width and height of the new resolution, or 0 when absent, which
                // onVideoSizeChanged ignores.
                onVideoSizeChanged(param.getInt(TXLiveConstants.EVT_PARAM1, 0), param.getInt(TXLiveConstants.EVT_PARAM2, 0));
                break;
            }
        }
    }

    public void onVideoSizeChanged(float videoWidth, float videoHeight) {
        if (videoView != null && videoWidth > 0 && videoHeight > 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            int height;
            // wider than 9:16 keeps its aspect ratio, otherwise fills the parent
            if (videoWidth / videoHeight > 0.5625f) {
                height = (int) (videoView.getWidth() / videoWidth * videoHeight);
            } else {
                height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            // Only a changed height triggers a new layout pass.
            if (height != params.height) {
                params.height = height;
                videoView.requestLayout();
            }
            if (coverView != null && coverView.getVisibility() == View.VISIBLE) {
                coverView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Records the request even if the user has already paused, so resumePlay knows a pause was
     * asked for.
     */
    public void pausePlay() {
        pausePending = true;
        if (!isPaused) {
            if (player != null) {
                player.pause();
            }
        }
    }

    public void resumePlay() {
        // Resumes only when a pause was requested and the user has not paused by tapping, so a tap
        // pause survives; the flag is cleared either way.
        if (pausePending) {
            if (!isPaused) {
                if (player != null) {
                    player.resume();
                }
            }
        }
        pausePending = false;
    }

    public void stopPlay() {
        if (player != null) {
            player.stopPlay(false);
        }
    }

    public void release() {
        if (player != null) {
            player.stopPlay(false);
            player.setPlayListener(null);
        }
        // With player null, every later call in this class falls through its null check.
        player = null;
        actionListener = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.root) {
            togglePlay();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        release();
    }

    /**
     * Set by pausePlay and cleared by resumePlay; the first-frame handler also applies it.
     */
    private boolean pausePending;

    private void togglePlay() {
        if (!playBegan) {
            return;
        }

        if (player != null) {
            if (isPaused) {
                player.resume();
            } else {
                player.pause();
            }
        }

        // isPaused flips after the player call, so it reflects the state just entered.
        isPaused = !isPaused;

        if (isPaused) {
            showPlayButton();
            if (playAnimator != null) {
                playAnimator.start();
            }
        } else {
            hidePlayButton();
        }


    }

    /**
     * Both visibility helpers change the button only when needed and tolerate a missing button.
     */
    private void hidePlayButton() {
        if (playButton != null && playButton.getVisibility() == View.VISIBLE) {
            playButton.setVisibility(View.INVISIBLE);
        }
    }

    private void showPlayButton() {
        if (playButton != null && playButton.getVisibility() != View.VISIBLE) {
            playButton.setVisibility(View.VISIBLE);
        }
    }

    private void replay() {
        if (player != null) {
            player.seek(0);
            player.resume();
        }
    }

}

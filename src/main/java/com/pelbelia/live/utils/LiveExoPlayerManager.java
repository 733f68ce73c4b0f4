/*
 * Plays a live stream URL through two players that take turns, so a new stream can load out of
 * sight while the current one keeps showing. startUrl loads into the player picked by
 * activePlayerIndex, and switchUrl prepares the other one. Each player's listener starts that
 * player as soon as its own state reaches ready, then stops the other. On actual playback it
 * attaches itself to the view, becomes the active index and starts a once-per-second stall
 * monitor. Buffering stalls, a ten second load timeout, player errors and long idleness all lead
 * to replay, which reloads currentUrl. setMainView must be called before any loading or view
 * method.
 */
package com.pelbelia.live.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.live.R;

import java.util.Timer;
import java.util.TimerTask;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import com.google.android.exoplayer2.video.VideoSize;
import com.lzf.easyfloat.EasyFloat;

public class LiveExoPlayerManager {
    /**
     * Start time in milliseconds of the current load, or -1 once a playing callback has measured
     * it; being static, it is shared by every manager instance.
     */
    private static double loadStartTime;
    /**
     * Longest load-to-playing time seen, in seconds, kept as a running maximum across all
     * instances.
     */
    private static double maxLoadDuration;
    private final int PLAYER_ONE = 0;
    private final int PLAYER_TWO = 1;
    private ExoPlayer player1;
    private ExoPlayer player2;
    /**
     * Index of the player holding the current stream; getNowPlayer reads it directly and
     * getActivePlayer reads its opposite.
     */
    private int activePlayerIndex = 0;
    private StyledPlayerView playerView;
    private Player.Listener listener;
    /**
     * True from startUrl or switchUrl until a player actually starts playing; while set, buffering
     * is not counted as a stall.
     */
    private boolean switching = false;
    private TimerTask checkTimer;
    private final String logTag = "播放器";
    private final Handler mainHandler;
    /**
     * Buffering events on the shown player; only the first schedules retryRunnable, and a ready
     * state resets the count.
     */
    private int stallCount = 0;
    /**
     * URL last requested; replay briefly sets it to null so startUrl's same-URL check does not
     * skip the reload.
     */
    private String currentUrl = "";
    private Context context;

    /**
     * Each player has its own load control object with the same settings, so they buffer alike; listeners are registered
     * only after mainHandler exists because their callbacks use it.
     */
    public LiveExoPlayerManager(Context context) {
        this.context = context;
        // Buffering settings, the same for both players
        player1 = new ExoPlayer.Builder(context)
                .setLoadControl(createLoadControl())
                .build();
        player2 = new ExoPlayer.Builder(context)
                .setLoadControl(createLoadControl())
                .build();
        player1.setVideoScalingMode(2);
        player2.setVideoScalingMode(2);

        //创建主线程Handler
        mainHandler = new Handler(Looper.getMainLooper());
        registerPlaybackListeners();
        registerAnalyticsListeners();


    }

    private DefaultLoadControl createLoadControl() {
        return new DefaultLoadControl.Builder()
                .setPrioritizeTimeOverSizeThresholds(false)
                .setBackBuffer(10_000, true)
                .setBufferDurationsMs(500,
                        5000,
                        150,
                        200)
                .build();
    }

    private Timer monitorTimer;

    TextView debugTextView;
    private TimerTask fallbackTimer;

    /**
     * Posts to the main thread because DebugTextTask calls this from a Timer thread;
     * debugTextView must be set before the first call.
     */
    void updateDebugText() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                debugTextView.setText(buildDebugInfo());
            }
        });

    }

    private MediaItem toMediaItem(String url) {
        return MediaItem.fromUri(url);
    }

    /**
     * Consecutive monitor ticks in which neither player was playing; reset to zero whenever one
     * plays.
     */
    int idleTicks;

    /**
     * Does nothing while a monitor exists, so repeated playing callbacks keep one task. Ticks run
     * at 0 s, 1 s and so on: idleTicks climbs 0 to 6 over six idle ticks, and the seventh
     * consecutive idle tick, about six seconds in, triggers the replay.
     */
    private void startStallMonitor() {
        if (checkTimer != null) return;
        checkTimer = new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (idleTicks > 5 && !player1.isPlaying()
                                    && !player2.isPlaying()) {
                                idleTicks = 0;
                                Log.i(logTag, "5秒内播放器没有播放，重新播放");
                                ToastUtil.showDebug("强制重播");
                                mainHandler.removeCallbacks(retryRunnable);
                                replay();
                                // replay has already cancelled and cleared checkTimer, so a later
                                // playing callback can start a fresh monitor.
                                cancel();
                            } else if (!player1.isPlaying()
                                    && !player2.isPlaying()) {
                                idleTicks++;
                            } else {
                                idleTicks = 0;
                            }

                        } catch (Exception e) {
                            // Any failure, such as a player being null after release, stops the
                            // task and clears checkTimer so a new one can be created later.
                            e.printStackTrace();
                            cancel();
                            checkTimer = null;
                        }
                    }
                });

            }

        };
        if (monitorTimer == null) monitorTimer = new Timer();
        // One Timer is reused for every monitor; the first tick runs immediately, then one runs
        // every 1000 ms.
        monitorTimer.schedule(checkTimer, 0, 1000);

    }

    private String buildDebugInfo() {
        StringBuilder sb = new StringBuilder();
        // Both players are read here, so a failure returns whatever text was built before it.
        try {
            sb.append("player1: ").append(describePlaybackState(player1)).append("|").append(player1.isPlaying()).append("\n")
                    .append("player2: ").append(describePlaybackState(player2)).append("|").append(player2.isPlaying()).append("\n")
                    .append("卡顿计数器:").append(stallCount).append("\n")
                    .append("强制播放计时器:").append(idleTicks).append("\n");
        } catch (Exception e) {
            e.printStackTrace();
            EasyFloat.dismiss("debug");
            if (fallbackTimer != null) fallbackTimer.cancel();
        }

        return sb.toString();
    }

    /**
     * Codes not listed fall back to their number as text, for example 7 becomes "7".
     */
    private String describePlaybackState(ExoPlayer player) {
        switch (player.getPlaybackState()) {
            case 1:
                return "STATE_IDLE";
            case 2:
                return "STATE_BUFFERING";
            case 3:
                return "STATE_READY";
            case 4:
                return ("STATE_ENDED");
        }
        return player.getPlaybackState() + "";
    }

    /**
     * The two listeners mirror each other; whichever player reaches ready while not playing takes
     * over, which is how a switchUrl preload replaces the running stream.
     */
    private void registerPlaybackListeners() {


        player1.addListener(new Player.Listener() {

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                Player.Listener.super.onPlaybackStateChanged(playbackState);
                if (listener != null) listener.onPlaybackStateChanged(playbackState);
                Log.i(logTag, "onPlaybackStateChanged 1: " + playbackState);


                // 是player1的状态更新 (3 = ready, 2 = buffering)
                if (playbackState == 3 && !player1.isPlaying()) {
                    // Ready but not playing means this player has just finished loading, so the
                    // other player is stopped before this one plays, and the pending retry and
                    // stall count are cleared.
                    player2.stop();
                    player2.clearMediaItems();
                    player1.play();
                    Log.i(logTag, "切换播放器1");
                    mainHandler.removeCallbacks(retryRunnable);
                    stallCount = 0;

                } else if (playbackState == 2 && activePlayerIndex == PLAYER_ONE) {
                    // Outside a switch, the first buffering event schedules retryRunnable for 2000
                    // ms later, so buffering that has not reached ready within two seconds reloads
                    // the stream.
                    if (!switching && listener != null) {

                        stallCount++;
                        if (stallCount == 1) {
                            mainHandler.postDelayed(retryRunnable, 2000);
                        }
                    }
                }
            }


            @Override
            public void onPlayerError(PlaybackException error) {
                Player.Listener.super.onPlayerError(error);
                error.printStackTrace();
                // Any playback error reloads the current URL through replay before the toast is
                // shown.
                replay();
                ToastUtil.show(context.getString(R.string.net_error) + " :" + error.errorCode);

            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Player.Listener.super.onIsPlayingChanged(isPlaying);
                if (isPlaying) {
                    Log.i(logTag, "onIsPlayingChanged1: " + "播放了");
                    // Only the first playing callback after a load measures it: a loadStartTime
                    // 1500 ms earlier gives 1.5 s, which raises maxLoadDuration if larger, then -1
                    // marks it measured.
                    if (loadStartTime != -1) {
                        double loadDuration = (System.currentTimeMillis() - (loadStartTime)) / 1000.0d;
                        if (loadDuration > maxLoadDuration) {
                            maxLoadDuration = loadDuration;
                        }
                        loadStartTime = -1;
                    }
                    // Attaching player1 and setting index 0 makes it the shown player;
                    // getActivePlayer then returns player2, which is stopped if still playing.
                    playerView.setPlayer(player1);
                    activePlayerIndex = 0;
                    switching = false;
                    mainHandler.removeCallbacks(retryRunnable);
                    if (getActivePlayer().isPlaying()) {
                        getActivePlayer().stop();
                    }
                    if (listener != null) {
                        listener.onIsPlayingChanged(true);
                    }
                    // Returns at once while checkTimer exists, so only one monitor runs.
                    startStallMonitor();
                }
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                Player.Listener.super.onVideoSizeChanged(videoSize);
                // Height greater than width selects zoom: 720x1280 gives zoom, 1280x720 gives fit.
                setViewResizeMode(videoSize.height > videoSize.width);
                Log.i(logTag, "onVideoSizeChanged: width = " + videoSize.width + " height = " + videoSize.height);
                if (listener != null) {
                    listener.onVideoSizeChanged(videoSize);
                }
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                Player.Listener.super.onIsLoadingChanged(isLoading);
                Log.i(logTag, "onIsLoadingChanged: 1 " + isLoading);
                if (listener != null) {
                    listener.onIsLoadingChanged(isLoading);
                }


            }
        });


        player2.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // Unlike player1's listener, this one does not forward state changes to listener.
                Player.Listener.super.onPlaybackStateChanged(playbackState);

                Log.i(logTag, "onPlaybackStateChanged 2: " + playbackState);
                if (playbackState == 3 && !player2.isPlaying()) {
                    player1.stop();
                    player1.clearMediaItems();
                    player2.play();
                    Log.i(logTag, "切换播放器2 " + player2.isPlaying());
                    mainHandler.removeCallbacks(retryRunnable);
                    stallCount = 0;

                } else if (playbackState == 2 && activePlayerIndex == PLAYER_TWO) {
                    if (!switching && listener != null) {
                        stallCount++;
                        if (stallCount == 1) {
                            mainHandler.postDelayed(retryRunnable, 2000);
                        }
                    }
                }
            }


            @Override
            public void onPlayerError(PlaybackException error) {
                Player.Listener.super.onPlayerError(error);
                error.printStackTrace();
                replay();
                ToastUtil.show(context.getString(R.string.net_error) + " :" + error.errorCode);

            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Player.Listener.super.onIsPlayingChanged(isPlaying);
                if (isPlaying) {
                    Log.i(logTag, "onIsPlayingChanged2: " + "播放了");
                    playerView.setPlayer(player2);
                    if (loadStartTime != -1) {
                        double loadDuration = (System.currentTimeMillis() - (loadStartTime)) / 1000.0d;
                        if (loadDuration > maxLoadDuration) {
                            maxLoadDuration = loadDuration;
                        }
                    }
                    loadStartTime = -1;
                    // Index 1 makes player2 the shown one, so getActivePlayer now returns player1
                    // and stops it if playing.
                    activePlayerIndex = 1;
                    if (getActivePlayer().isPlaying()) {
                        getActivePlayer().stop();
                    }
                    mainHandler.removeCallbacks(retryRunnable);
                    switching = false;
                    if (listener != null) {
                        listener.onIsPlayingChanged(true);
                    }
                    startStallMonitor();
                }
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                Player.Listener.super.onVideoSizeChanged(videoSize);
                setViewResizeMode(videoSize.height > videoSize.width);
                if (listener != null) {
                    listener.onVideoSizeChanged(videoSize);
                }
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                Player.Listener.super.onIsLoadingChanged(isLoading);
                Log.i(logTag, "onIsLoadingChanged: 2 " + isLoading);


            }
        });
    }


    /**
     * These listeners only log state changes and dropped frames; nothing here affects switching or
     * retries.
     */
    private void registerAnalyticsListeners() {


        player1.addAnalyticsListener(new AnalyticsListener() {

            @Override
            public void onPlaybackStateChanged(EventTime eventTime, int state) {
                Log.d(logTag, "onPlaybackStateChanged(1) called with: eventTime = [" + eventTime + "], state = [" + state + "]");

            }

            @Override
            public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
                Log.d(logTag, "onDroppedVideoFrames(1) called with: eventTime = [" + eventTime + "], droppedFrames = [" + droppedFrames + "], elapsedMs = [" + elapsedMs + "]");

            }
        });
        player2.addAnalyticsListener(new AnalyticsListener() {

            @Override
            public void onPlaybackStateChanged(EventTime eventTime, int state) {
                Log.d(logTag, "onPlaybackStateChanged(2) called with: eventTime = [" + eventTime.totalBufferedDurationMs + "], state = [" + state + "]");

            }

            @Override
            public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
                Log.d(logTag, "onDroppedVideoFrames(2) called with: eventTime = [" + eventTime + "], droppedFrames = [" + droppedFrames + "], elapsedMs = [" + elapsedMs + "]");

            }
        });

    }


    // The player that is not currently shown
    private ExoPlayer getActivePlayer() {
        // Index 0 yields player2 and index 1 yields player1; switchUrl loads into this player.
        return (activePlayerIndex == PLAYER_ONE)
                ? player2
                : player1;
    }

    /**
     * Turning keep-content off first lets detaching also drop the last frame; the view stays empty
     * until startUrl or a playing callback attaches a player.
     */
    public void clearFrame() {
        playerView.setKeepContentOnPlayerReset(false);
        if (playerView.getVideoSurfaceView() != null)
            playerView.setPlayer(null);
    }

    /**
     * An empty currentUrl lets the next startUrl or switchUrl load any non-empty URL, even the
     * same one again.
     */
    public void clearUrl() {
        currentUrl = "";
        mainHandler.removeCallbacks(retryRunnable);
    }


    public ExoPlayer getNowPlayer() {
        // Null only after release has cleared both players; otherwise the player picked by
        // activePlayerIndex.
        if (player1 == null && player2 == null) return null;
        return (activePlayerIndex == PLAYER_ONE
                ? player1
                : player2);
    }

    public String getUrl() {
        if (currentUrl == null) currentUrl = "";
        return currentUrl;
    }

    public boolean isPlaying() {
        if (getNowPlayer() != null)
            return getNowPlayer().isPlaying();
        return false;
    }

    // 4 = zoom resize mode
    public boolean isViewResizeModeToPhone() {
        return playerView.getResizeMode() == 4;
    }

    public void play() {
        if (getNowPlayer() != null)
            getNowPlayer().play();
    }

    /**
     * Afterwards both players are null, so play, stop and isPlaying do nothing and startUrl must
     * not be called. The view's layout params must be RelativeLayout.LayoutParams or the cast
     * throws.
     */
    public void release() {
        Log.i(logTag, "release: " + "释放播放器");
        if (player1 != null) {
            player1.clearMediaItems();
            player1.release();
        }
        if (player2 != null) {
            player2.clearMediaItems();
            player2.release();
        }
        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
        }
        if (monitorTimer != null) {
            monitorTimer.cancel();
            monitorTimer = null;
        }
        if (fallbackTimer != null) {
            fallbackTimer.cancel();
        }
        player1 = null;
        player2 = null;
        playerView.setKeepContentOnPlayerReset(false);
        playerView.setPlayer(null);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        playerView.setLayoutParams(params);
        playerView.removeAllViews();
        playerView.requestLayout();
        mainHandler.removeCallbacks(retryRunnable);
    }

    /**
     * Stops both players, reports state 1 to the listener, cancels the pending retry and the
     * monitor, then reloads into the shown player through startUrl.
     */
    public void replay() {
        Log.i(logTag, "replay: " + "重载播放");
        if (getNowPlayer() != null) {
            getNowPlayer().stop();
        }
        if (getActivePlayer() != null) {
            getActivePlayer().stop();
        }
        if (listener != null)
            listener.onPlaybackStateChanged(1);
        //停止loading计时
        mainHandler.removeCallbacks(retryRunnable);
        //停止强制重播计时
        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
        }
        // 重新播放重置url
        String url = currentUrl;
        // With currentUrl null, startUrl's equality check cannot match, so the same URL loads
        // again.
        currentUrl = null;
        startUrl(url);
    }


    /**
     * Reports buffering (state 2) before replaying; it fires 2000 ms after a first stall or 10000
     * ms after startUrl unless a ready or playing callback removes it first.
     */
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            stallCount = 0;

            if (listener != null) listener.onPlaybackStateChanged(2);
            replay();
        }
    };

    public void setListener(Player.Listener listener) {
        this.listener = listener;
    }

    public void setMainView(StyledPlayerView playerView) {
        this.playerView = playerView;
        // Keeping content on reset leaves the last frame visible while players are swapped or
        // reloaded.
        playerView.setKeepContentOnPlayerReset(true);
    }

    public void setViewResizeMode(boolean isPortrait) {
        Log.i(logTag, "setViewResizeMode: " + isPortrait);

        // 4 = zoom, 0 = fit
        playerView.setResizeMode(isPortrait ? 4 : 0);
        playerView.requestLayout();

    }

    public void startUrl(String url) {
        // A repeat of the current non-empty URL is ignored; an empty or null URL always proceeds.
        if (!StringUtil.isEmpty(url)) {
            if (url.equals(currentUrl)) return;
        }

        //停止强制重播计时
        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
        }
        // 开始加载
        Log.i(logTag, "startUrl: " + url + " > " + playerView.getResizeMode());
        mainHandler.removeCallbacks(retryRunnable);
        currentUrl = url;
        // Suppresses stall counting until a playing callback clears it.
        switching = true;
        stallCount = 0;
        loadStartTime = System.currentTimeMillis();
        // Keep-content is off only while the player is attached, then restored so later resets
        // keep the frame.
        playerView.setKeepContentOnPlayerReset(false);
        playerView.setPlayer(getNowPlayer());
        playerView.setKeepContentOnPlayerReset(true);
        getNowPlayer().setMediaItem(toMediaItem(url));
        getNowPlayer().prepare();
        getNowPlayer().play();
        // Reloads through retryRunnable if no ready or playing callback cancels it within 10 s.
        mainHandler.postDelayed(retryRunnable, 10_000); // 10秒后重试
    }

    /**
     * Stops both players, including a hidden one still loading, then clears the monitor and URL
     * so the same URL can be started again.
     */
    public void stop() {
        if (getNowPlayer() != null)
            getNowPlayer().stop();
        if (getActivePlayer() != null)
            getActivePlayer().stop();

        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
        }
        clearUrl();
    }

    /**
     * Prepares the new URL on the hidden player without playing it or touching the view; its ready
     * callback then stops the shown player and plays, and its playing callback attaches it and
     * flips activePlayerIndex. No 10 s retry is armed here, unlike startUrl.
     */
    public void switchUrl(String url) {
        if (!StringUtil.isEmpty(url)) {
            if (url.equals(currentUrl)) return;
        }
        //停止强制重播计时
        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
        }
        Log.i(logTag, "switchUrl: " + url + " src : " + currentUrl);
        currentUrl = url;
        stallCount = 0;
        switching = true;
        loadStartTime = System.currentTimeMillis();

        playerView.setKeepContentOnPlayerReset(true);

        if (getActivePlayer() != null) {
            getActivePlayer().setMediaItem(toMediaItem(url));
            getActivePlayer().prepare();

        }
    }



    /*
     * Timer task forwarding each tick to updateDebugText, which redraws on the main thread.
     */
    // Refreshes the debug overlay text of the manager
    static class DebugTextTask extends TimerTask {
        LiveExoPlayerManager manager;
        @Override
        public void run() {
            manager.updateDebugText();
        }
    }
}

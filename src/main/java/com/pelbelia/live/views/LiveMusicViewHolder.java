/*
 * Shows the background-music bar for the anchor and forwards its controls to the push view holder
 * given at construction. play shows the song's file name, puts the bar on screen and starts the
 * music. The pause button toggles between pause and resume, and close stops the music and takes
 * the bar off. release stops the music and drops the push holder, so later clicks no longer reach
 * it.
 */
package com.pelbelia.live.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.views.AbsViewHolder;
import com.pelbelia.live.R;

import java.io.File;

/**
 * The anchor's background-music bar: the song playing through the pusher, pause/resume and close.
 */
public class LiveMusicViewHolder extends AbsViewHolder implements View.OnClickListener {

    private AbsRyLivePushViewHolder pushViewHolder;
    private TextView nameView;
    private ImageView pauseButton;
    /**
     * Mirrors the pause button's selected state; true while the music is paused.
     */
    private boolean paused;

    public LiveMusicViewHolder(Context context, ViewGroup parentView, AbsRyLivePushViewHolder pushViewHolder) {
        super(context, parentView, pushViewHolder);
    }

    @Override
    protected void processArguments(Object... args) {
        pushViewHolder = (AbsRyLivePushViewHolder) args[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_music;
    }

    @Override
    public void init() {
        nameView = findViewById(R.id.name);
        pauseButton = findViewById(R.id.btn_pause);
        pauseButton.setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
    }

    public void play(String path) {
        // A new song always starts unpaused, so the flag and the button are reset before playing.
        paused = false;
        pauseButton.setSelected(false);
        // Only the last path part is shown: "/music/song.mp3" shows "song.mp3".
        nameView.setText(new File(path).getName());
        addToParent();
        pushViewHolder.startBgm(path);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_pause) {
            paused = !paused;
            pauseButton.setSelected(paused);
            if (paused) {
                pushViewHolder.pauseBgm();
            } else {
                pushViewHolder.resumeBgm();
            }
        } else if (v.getId() == R.id.btn_close) {
            pushViewHolder.stopBgm();
            removeFromParent();
        }
    }

    @Override
    public void release() {
        if (pushViewHolder != null) {
            pushViewHolder.stopBgm();
            pushViewHolder = null;
        }
        removeFromParent();
    }
}

/*
 * Plays one video of a list stored in VideoStorge, full screen and looping; a tap pauses or
 * resumes it.
 */
package com.pelbelia.video.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.pelbelia.common.bean.VideoBean;
import com.pelbelia.video.utils.VideoStorge;

import java.util.List;

public class VideoPlayActivity extends Activity {
    private VideoView videoView;

    /**
     * The list never travels in the Intent: onCreate looks it up in VideoStorge under key, so the
     * caller must store it there before calling.
     */
    public static void forward(Context context, int position, String key, int type) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("key", key);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new VideoView(this);
        setContentView(videoView);
        List<VideoBean> list = VideoStorge.getInstance().get(getIntent().getStringExtra("key"));
        // Defaults to 0 when the extra is missing, and must index into the stored list.
        int position = getIntent().getIntExtra("position", 0);
        videoView.setVideoURI(Uri.parse(list.get(position).getHref()));
        // Looping is set on the MediaPlayer once it is prepared, so the clip restarts at its end.
        videoView.setOnPreparedListener(player -> player.setLooping(true));
        videoView.setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                videoView.start();
            }
        });
        // Calling start before the media is prepared is allowed; VideoView begins playback when
        // preparation finishes.
        videoView.start();
    }
}

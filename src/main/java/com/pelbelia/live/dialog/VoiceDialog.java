/*
 * Centered, non-cancelable dialog that shows the state of a voice recording. It shows a waveform
 * icon while waiting, a GIF once startAnimation is called, and a withdraw icon with a
 * release-to-cancel hint after withdraw. The caller drives these states through the public methods
 * and may register a VoiceListener. That listener is told once if the dialog is still open 30
 * seconds after its activity is created. dismiss clears the listener and removes the pending
 * timeout so that no callback reaches the caller after closing.
 */
package com.pelbelia.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelia.common.R;
import com.pelbelia.common.dialog.AbsDialogFragment;

import pl.droidsonroids.gif.GifImageView;

public class VoiceDialog extends AbsDialogFragment {
    private String tag = "VoiceDialog";
    private VoiceListener listener;
    private ImageView withdrawIcon;
    private ImageView voiceWaveIcon;
    private TextView chatText;
    private TextView slideHintText;
    private GifImageView gifView;
    private LinearLayout voiceLayout;
    private Handler handler = new Handler();
    /**
     * Posted once from onActivityCreated and run on the main thread through handler; it does
     * nothing when no listener is set.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.timeout();
            }
        }
    };

    @Override
    public void dismiss() {
        // Clearing the listener and removing the pending runnable before super.dismiss ensures
        // timeout is never delivered after dismiss.
        listener = null;
        handler.removeCallbacks(timeoutRunnable);
        super.dismiss();
    }

    public interface VoiceListener {
        void timeout();
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public VoiceDialog setListener(VoiceListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog4;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_voice_dialog;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        voiceWaveIcon = (ImageView) findViewById(R.id.voice_fluctuations);
        withdrawIcon = (ImageView) findViewById(R.id.icon_withdraw);
        chatText = (TextView) findViewById(R.id.voice_chat);
        slideHintText = (TextView) findViewById(R.id.fingers_slide);
        gifView = (GifImageView) findViewById(R.id.gif_view);
        voiceLayout = (LinearLayout) findViewById(R.id.voice_layout);
        // Initial state: waveform visible, GIF and withdraw icon hidden.
        withdrawIcon.setVisibility(View.GONE);
        gifView.setVisibility(View.GONE);
        voiceWaveIcon.setVisibility(View.VISIBLE);
        // 30000 ms counted from activity creation; dismiss is the only place that cancels it.
        handler.postDelayed(timeoutRunnable, 30000);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setVoiceChat(String text) {
        // These methods rely on onActivityCreated having run, since the views are bound there; the
        // isDetached check skips updates once the fragment is detached.
        if (!isDetached()) {
            chatText.setText(text);
        }
    }

    public void notWithdraw(Context context) {
        if (!isDetached()) {
            // Restores the non-withdraw state. After withdraw both icons are INVISIBLE, so empty
            // chat text brings the waveform back and non-empty text brings the GIF back. An icon
            // that is already VISIBLE keeps the other one from being shown.
            if (TextUtils.isEmpty(chatText.getText())) {
                if (gifView.getVisibility() != View.VISIBLE) {
                    voiceWaveIcon.setVisibility(View.VISIBLE);
                }
            } else {
                if (voiceWaveIcon.getVisibility() != View.VISIBLE) {
                    gifView.setVisibility(View.VISIBLE);
                }
            }
            withdrawIcon.setVisibility(View.GONE);
            slideHintText.setText(getString(R.string.fingers_slide));
        }
    }

    public void startAnimation() {
        if (!isDetached()) {
            gifView.setVisibility(View.VISIBLE);
            voiceWaveIcon.setVisibility(View.GONE);
        }
    }

    public void withdraw() {
        if (!isDetached()) {
            // INVISIBLE rather than GONE keeps their layout space, so the wrap-content window does
            // not change size while withdrawn.
            voiceWaveIcon.setVisibility(View.INVISIBLE);
            gifView.setVisibility(View.INVISIBLE);
            withdrawIcon.setVisibility(View.VISIBLE);
            slideHintText.setText(getString(R.string.release_cancel_send));
        }
    }
}

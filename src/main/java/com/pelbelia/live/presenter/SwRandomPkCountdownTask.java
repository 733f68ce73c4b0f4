/*
 * Counts down a PK dialog once a second and, when the count runs out, turns the dialog into the
 * rejection notice through the owning callback's showPkRejected. Timer-thread ticks only read and
 * decrement state, and every view change is posted to the main-thread Handler. The title prefix
 * lives in the owner's originalTitle, which the owner's onCancel can also set.
 */
package com.pelbelia.live.presenter;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.TimerTask;

class SwRandomPkCountdownTask extends TimerTask {
    final SwRandomPkDialogCallback this$1;
    final View val$confirmView;
    final View val$countdownView;
    final Dialog val$dialog;
    final View val$messageView;
    final View val$cancelView;
    int countdown;
    final Handler mHandler;

    SwRandomPkCountdownTask(SwRandomPkDialogCallback callback, View countdownView, Dialog dialog, View messageView, View confirmView, View cancelView) {
        this.this$1 = callback;
        this.val$countdownView = countdownView;
        this.val$dialog = dialog;
        this.val$messageView = messageView;
        this.val$confirmView = confirmView;
        this.val$cancelView = cancelView;
        // Starts at 11, so countdown-- == 0 first holds on the twelfth run; with a 1000 ms delay
        // and a 1000 ms period, that is about 12 seconds after scheduling.
        this.countdown = 11;
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    // Runs on the timer thread once a second; view updates are posted to the main thread.
    public void run() {
        final int shown = this.countdown;
        this.mHandler.post(() -> {
            // Read only once, and not at all if onCancel already set it, so each tick appends the
            // number to the same prefix rather than to the previous tick's text.
            if (this.this$1.originalTitle == null) {
                this.this$1.originalTitle = ((TextView)val$countdownView).getText().toString();
            }
            ((TextView)val$countdownView).setText(this.this$1.originalTitle + "  " + shown);
        });
        if (this.countdown-- == 0) {
            this.mHandler.post(() -> finishCountdown(val$dialog, val$countdownView, val$messageView, val$confirmView, val$cancelView));
            this.cancel();
        }

    }

    private void showCountdown(View val$countdownView) {
        ((TextView)val$countdownView).setText(this.this$1.originalTitle + "  " + this.countdown);
    }

    private void finishCountdown(Dialog dialog, View val$countdownView, View val$messageView, View val$confirmView, View val$cancelView) {
        this.this$1.showPkRejected(dialog, val$countdownView, val$messageView, val$confirmView, val$cancelView);
    }
}

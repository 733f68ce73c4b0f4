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
    final SwRandomPkDialogCallback dialogCallback;
    final View confirmView;
    final View countdownView;
    final Dialog dialog;
    final View messageView;
    final View cancelView;
    int countdown;
    final Handler mHandler;

    SwRandomPkCountdownTask(SwRandomPkDialogCallback callback, View countdownView, Dialog dialog, View messageView, View confirmView, View cancelView) {
        this.dialogCallback = callback;
        this.countdownView = countdownView;
        this.dialog = dialog;
        this.messageView = messageView;
        this.confirmView = confirmView;
        this.cancelView = cancelView;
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
            if (this.dialogCallback.originalTitle == null) {
                this.dialogCallback.originalTitle = ((TextView)countdownView).getText().toString();
            }
            ((TextView)countdownView).setText(this.dialogCallback.originalTitle + "  " + shown);
        });
        if (this.countdown-- == 0) {
            this.mHandler.post(() -> finishCountdown(dialog, countdownView, messageView, confirmView, cancelView));
            this.cancel();
        }

    }

    private void showCountdown(View countdownView) {
        ((TextView)countdownView).setText(this.dialogCallback.originalTitle + "  " + this.countdown);
    }

    private void finishCountdown(Dialog dialog, View countdownView, View messageView, View confirmView, View cancelView) {
        this.dialogCallback.showPkRejected(dialog, countdownView, messageView, confirmView, cancelView);
    }
}

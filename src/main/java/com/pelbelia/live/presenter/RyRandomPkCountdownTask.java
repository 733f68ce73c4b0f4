/*
 * Runs the countdown of the random-PK verify dialog on a Timer thread. Each tick shows the header
 * text with the remaining count. When the count runs out, the dialog switches to the limit message
 * and the task stops itself. The view updates go through a main-looper Handler because TimerTask
 * runs off the UI thread.
 */
package com.pelbelia.live.presenter;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.TimerTask;

class RyRandomPkCountdownTask extends TimerTask {

    final RyRandomPkDialogCallback dialogCallback;
    final View contentView;
    final View headerView;
    final View confirmView;
    final View cancelView;
    /**
     * Counts down from 11 on each tick.
     */
    int interval;
    final Handler mainHandler;
    final Dialog verifyDialog;

    @Override
    public void run() {
        final int count = interval;
        mainHandler.post(() -> updateCountdownText(headerView, count));
        // This is a post-decrement, so the tick that reads 0 is the twelfth, about 12 seconds
        // after onShow at one tick per second. That tick posts the finish and cancels the task.
        if (interval-- == 0) {
            mainHandler.post(() -> finishCountdown(verifyDialog, headerView, contentView, confirmView, cancelView));
            cancel();
        }
    }

    private void updateCountdownText(View headerView, int count) {
        // Captures the header once, on the main thread, so each tick appends the count to the base
        // text and not to the previous count. If onCancel already set originalText, that label is
        // used instead.
        if (dialogCallback.originalText == null) {
            dialogCallback.originalText = ((TextView) headerView).getText().toString();
        }
        ((TextView) headerView).setText(dialogCallback.originalText + "  " + count);
    }

    private void finishCountdown(Dialog verifyDialog, View headerView, View contentView, View confirmView, View cancelView) {
        dialogCallback.showPkLimitMessage(verifyDialog, headerView, contentView, confirmView, cancelView);
    }


    RyRandomPkCountdownTask(RyRandomPkDialogCallback dialogCallback, View headerView, Dialog verifyDialog, View contentView, View confirmView, View cancelView) {
        this.dialogCallback = dialogCallback;
        this.headerView = headerView;
        this.verifyDialog = verifyDialog;
        this.contentView = contentView;
        this.confirmView = confirmView;
        this.cancelView = cancelView;
        interval = 11;
        mainHandler = new Handler(Looper.getMainLooper());
    }
}

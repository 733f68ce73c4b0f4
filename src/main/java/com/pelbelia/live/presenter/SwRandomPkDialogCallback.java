/*
 * Drives a PK request dialog. onShow starts a one-second countdown, confirming dismisses the
 * dialog and passes the bean to presenter.isPKTmp, and cancelling shows a warning on the first
 * press and the rejection notice on the second. The countdown task reads and writes originalTitle
 * and calls showPkRejected when it expires, so the notice is reached either by timeout or by the
 * second cancel. rejectShown is the only state that tells the two cancel presses apart.
 */
package com.pelbelia.live.presenter;

import android.app.Dialog;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.WordUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

class SwRandomPkDialogCallback implements DialogUitl.SimpleCallbackView {
    final UserBean bean;
    TimerTask countdownTask;
    Timer countdownTimer;
    String originalTitle;
    boolean rejectShown;
    final LiveSwLinkMicPkPresenter presenter;

    SwRandomPkDialogCallback(LiveSwLinkMicPkPresenter presenter, UserBean bean) {
        this.presenter = presenter;
        this.bean = bean;
        this.rejectShown = false;
    }

    public void onShow(Dialog dialog, View titleView, View messageView, View confirmView, View cancelView) {
        // countdownTask must be assigned here before any confirm, cancel or expiry, because each
        // of those paths calls cancel() on it.
        this.countdownTask = new SwRandomPkCountdownTask(this, titleView, dialog, messageView, confirmView, cancelView);
        this.countdownTimer = new Timer();
        this.countdownTimer.schedule(this.countdownTask, 1000L, 1000L);
    }

    public void onConfirmClick(Dialog dialog, View titleView, View messageView, View confirmView, View cancelView) {
        dialog.dismiss();
        this.countdownTask.cancel();
        this.countdownTimer.cancel();
        this.checkPkEligibility();
    }

    // The first cancel only shows a warning; a second cancel rejects the PK.
    public void onCancel(Dialog dialog, View titleView, View messageView, View confirmView, View cancelView) {
        if (!this.rejectShown) {
            // Setting the prefix makes the next countdown tick show this heading with the number
            // instead of the original title; this branch leaves the dialog open.
            this.originalTitle = "拒絕PK提示";
            ((TextView)messageView).setText(Html.fromHtml("<font color='#999999' size='12'>若拒絕PK，將會關閉你的隨機PK開關。</br>並且10分鐘不會收到任何隨機PK請求。</font>"));
            ((TextView)cancelView).setText("堅持拒絕");
            this.rejectShown = true;
        } else {
            this.showPkRejected(dialog, titleView, messageView, confirmView, cancelView);
        }

    }

    void checkPkEligibility() {
        this.presenter.isPKTmp(this.bean);
    }

    void showPkRejected(Dialog dialog, View titleView, View messageView, View confirmView, View cancelView) {
        // Cancelled first so a running countdown cannot post another rejection after this one;
        // cancelling an already-cancelled TimerTask has no effect, so the expiry path calling it
        // again is harmless.
        this.countdownTask.cancel();
        this.countdownTimer.cancel();
        String title;

        String availableLabel;
        if (!WordUtil.isNewZh()) {
            title = "Can't start a PK for now due to the earlier rejection of other pk";
            availableLabel = "Available again at：";
        } else {
            title = "您因拒絕隨機PK，被限制關閉中";
            availableLabel = "隨機PK可打開時間：";
        }

        ((TextView)titleView).setText(title);
        ((TextView)confirmView).setText(WordUtil.isNewZh() ? "確定" : "Determine");
        // shows the time ten minutes from now, as the warning says
        ((TextView)messageView).setText(availableLabel + (new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())).format(new Date(System.currentTimeMillis() + 600000L)));
        ((TextView)messageView).setTextSize(12.0F);
        ((TextView)messageView).setTextColor(Color.parseColor("#999999"));
        LiveSwLinkMicPkPresenter.inviteRandomPk(this.presenter, this.bean);
        // Hiding cancel leaves confirm as the only button, and its new listener only
        // dismisses the dialog.
        cancelView.setVisibility(View.GONE);
        confirmView.setOnClickListener((view) -> dismissDialog(dialog, view));
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }
}

/*
 * Drives the verify dialog for a random PK request from user. onShow starts a one-second countdown
 * task that shares originalText and countdownTask with this object. Confirming dismisses the
 * dialog, stops the countdown and passes the user to the presenter's isPKTmp. Cancelling takes two
 * steps: the first only shows a warning and relabels the cancel button. A second cancel, or the
 * countdown running out, shows the restriction screen and reports the refusal through
 * onRandomPkRefuse.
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

class RyRandomPkDialogCallback implements DialogUitl.SimpleCallbackView {

    /**
     * Set in onShow. onConfirmClick and showPkLimitMessage cancel it, so both rely on onShow
     * having run first.
     */
    TimerTask countdownTask;

    Timer countdownTimer;

    /**
     * Base text that the countdown appends seconds to. It stays null until the first tick or the
     * first cancel sets it.
     */
    String originalText;

    final LiveRyLinkMicPkPresenter presenter;

    final UserBean user;

    /**
     * Starts false. It becomes true after the first cancel shows the warning, so the next cancel
     * goes to the limit screen.
     */
    boolean rejectShown;

    @Override
    public void onCancel(Dialog dialog, View headerView, View contentView, View confirmView,
                         View cancelView) {
        if (!rejectShown) {
            // Also changes the label that later countdown ticks show before the seconds.
            originalText = "拒絕PK提示";
            TextView contentTextView = (TextView) contentView;
            contentTextView.setText(Html
                    .fromHtml("<font color='#999999' size='12'>若拒絕PK，將會關閉你的隨機PK開關。</br>"
                            + "並且10分鍾不會收到任何隨機PK請求。</font>"));

            TextView cancelTextView = (TextView) cancelView;
            cancelTextView.setText("堅持拒絕");
            rejectShown = true;
        } else {
            showPkLimitMessage(dialog, headerView, contentView, confirmView, cancelView);
        }
    }

    @Override
    public void onConfirmClick(Dialog verifyDialog, View headerView, View contentView, View confirmView, View cancelView) {
        verifyDialog.dismiss();
        // Stops the countdown so it cannot later switch the dismissed dialog to the limit screen.
        countdownTask.cancel();
        countdownTimer.cancel();
        checkPkTemp();
    }

    private static void dismissDialog(Dialog verifyDialog, View v) {
        verifyDialog.dismiss();
    }

    void checkPkTemp() {
        presenter.isPKTmp(user);
    }

    void showPkLimitMessage(final Dialog verifyDialog, View headerView, View contentView,
                            View confirmView, View cancelView) {
        // Needed on the second-cancel path. When the timer itself reaches zero the task has
        // already cancelled, and a repeated TimerTask.cancel has no further effect.
        countdownTask.cancel();
        countdownTimer.cancel();
        String header = "";
        String content = "";
        // WordUtil.isNewZh() picks the Chinese or the English texts. The same check sets the
        // confirm label below.
        if (!WordUtil.isNewZh()) {
            header = "Can't start a PK for now due to the earlier rejection of other pk";
            content = "Available again at：";
        } else {
            header = "您因拒絕隨機PK，被限制關閉中";
            content = "隨機PK可打開時間：";
        }

        TextView headerTextView = (TextView) headerView;
        headerTextView.setText(header);

        TextView confirmTextView = (TextView) confirmView;
        confirmTextView.setText(WordUtil.isNewZh() ? "确定" : "Sure");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // Shows the current time plus 10*60*1000 = 600,000 ms, the ten minutes the warning names,
        // in the default locale. For example, a refusal at 14:05 shows 14:15.
        Date currentDate = new Date(System.currentTimeMillis() + 10 * 60 * 1000);
        TextView contentTextView = (TextView) contentView;
        contentTextView.setText(content + sdf.format(currentDate));
        contentTextView.setTextSize(12f);
        contentTextView.setTextColor(Color.parseColor("#999999"));

        // Reported on both ways in, a second cancel or the countdown running out.
        LiveRyLinkMicPkPresenter.onRandomPkRefuse(presenter, user);

        // With cancel hidden and confirm rebound to a plain dismiss, confirm is the only button
        // left, and tapping it only closes the dialog.
        cancelView.setVisibility(View.GONE);

        confirmView.setOnClickListener((v) -> dismissDialog(verifyDialog, v));
    }

    @Override
    public void onShow(Dialog verifyDialog, View headerView, View contentView, View confirmView,
                       View cancelView) {
        countdownTask = new RyRandomPkCountdownTask(this, headerView, verifyDialog,
                contentView, confirmView, cancelView);
        countdownTimer = new Timer();
        // First tick after one second, then one per second. Each onShow creates a new Timer and a
        // new task.
        countdownTimer.schedule(countdownTask, 1000, 1000);
    }

    RyRandomPkDialogCallback(LiveRyLinkMicPkPresenter presenter, UserBean userbean) {
        this.presenter = presenter;
        user = userbean;
        rejectShown = false;
    }
}

/*
 * Shows the result of a two-player game: it takes two settle entries, orders them by win count,
 * fills a winner column and a loser column, and picks a win, loss or draw title image in Chinese
 * or English. Call setSudSettleList before the dialog is created or shown, because bindSettleData
 * runs only from onCreate and onShow. Showing the dialog starts a ten-second countdown in
 * timeText. The countdown's end and both buttons all go through closeDialog, which dismisses the
 * dialog and stops the timer. The again button first posts a CheckRemainingBalanceEvent.
 */
package com.pelbelia.common.dialog;

import com.lxj.xpopup.XPopup;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.LogUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.SudSettleBean;
import com.pelbelia.common.event.CheckRemainingBalanceEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.WordUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 2人PKDialog
 */
public class SudGameDoubleDialog extends AbsDialogCenterPopupWindow {

    /**
     * Raw list holding the settle entries. setSudSettleList refills it in place, and
     * bindSettleData sorts it in place, so after binding the winner is at index 0.
     */
    private List settleList = new ArrayList();

    private AppCompatImageView titleImage;
    private AppCompatImageView winHat;

    private RoundedImageView winHead;
    private RoundedImageView lossHead;
    private AppCompatTextView winName;
    private AppCompatTextView winScore;
    private AppCompatTextView lossName;
    private AppCompatTextView lossScore;

    private AppCompatImageView leaveButton;
    private AppCompatImageView againButton;
    private AppCompatTextView timeText;
    /**
     * Created on every onShow and cleared by closeDialog. A non-null value means a countdown may
     * still be running.
     */
    private CountDownTimer countDownTimer;

    public SudGameDoubleDialog(Context context) {
        super(context);
    }

    /**
     * Every close path goes through here, so a running countdown cannot call onFinish again after
     * the dialog is gone. The null check covers a close before onShow has created a timer.
     */
    private void closeDialog() {
        dismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleImage = findViewById(R.id.sub_title);
        winHat = findViewById(R.id.sub_win_hat);
        leaveButton = findViewById(R.id.sub_leave);
        againButton = findViewById(R.id.sub_again);

        winHead = findViewById(R.id.sub_win_head);
        lossHead = findViewById(R.id.sub_loss_head);
        winName = findViewById(R.id.sub_win_name);
        winScore = findViewById(R.id.sub_win_score);
        lossName = findViewById(R.id.sub_loss_name);
        lossScore = findViewById(R.id.sub_loss_score);
        timeText = findViewById(R.id.sub_time);

        // Binds here so a list set before creation appears as soon as the views exist.
        bindSettleData();

        if (WordUtil.isNewZh()){
            leaveButton.setImageResource(R.mipmap.sub_leave_zh);
            againButton.setImageResource(R.mipmap.sub_again_zh);
        }else {
            leaveButton.setImageResource(R.mipmap.sub_leave_en);
            againButton.setImageResource(R.mipmap.sub_again_en);
        }

        leaveButton.setOnClickListener(view -> onLeaveClick(view));
        againButton.setOnClickListener(view -> onAgainClick(view));
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Ten-second total with one-second ticks. When the countdown ends it closes the dialog
        // through onFinish.
        countDownTimer = new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adds half a second before dividing so the number is rounded. For example, a
                // first tick at 9980 ms gives 10480 / 1000 = 10, which shows 10 rather than 9.
                timeText.setText(String.valueOf((millisUntilFinished + 500) / 1000));
            }

            @Override
            public void onFinish() {
                closeDialog();
            }
        }.start();
        // Binds again on every show, so a list set after creation and before a later show is
        // picked up.
        bindSettleData();
    }

    /**
     * Copies the entries into the existing list instead of keeping the caller's list. The views
     * change only at the next onCreate or onShow.
     */
    public void setSudSettleList(List<SudSettleBean> sudSettleBeanList) {
        settleList.clear();
        settleList.addAll(sudSettleBeanList);
        LogUtils.d("dev=====>" + settleList);
    }

    private void bindSettleData() {
        // Binds only when there are exactly two entries. With any other count the views keep their
        // layout defaults.
        if (settleList.size() == 2) {
            sortByWinNum(settleList);
            SudSettleBean winData = (SudSettleBean) settleList.get(0);
            SudSettleBean lossData = (SudSettleBean) settleList.get(1);

            ImgLoader.display(context, winData.getAvatar_url(), winHead);
            ImgLoader.display(context, lossData.getAvatar_url(), lossHead);

            winName.setText(winData.getNick_name());
            lossName.setText(lossData.getNick_name());

            // Only positive winner scores get a plus sign: 5 shows "+5", 0 shows "0" and -3 shows
            // "-3". The loser's score never gets a sign.
            if(winData.getWin_num() > 0){
                winScore.setText("+"+winData.getWin_num());
            }else{
                winScore.setText(String.valueOf(winData.getWin_num()));
            }

            lossScore.setText(String.valueOf(lossData.getWin_num()));

            // Equal win counts mean a draw. The draw title is shown and the winner's hat is
            // hidden, whatever the order after the sort.
            if (winData.getWin_num() == lossData.getWin_num()) {
                if (WordUtil.isNewZh()) {
                    titleImage.setImageResource(R.mipmap.sub_draw_zh);
                } else {
                    titleImage.setImageResource(R.mipmap.sub_draw_en);
                }

                winHat.setVisibility(View.GONE);
            } else {
                winHat.setVisibility(View.VISIBLE);
                // The win or loss title depends on whether the current user's uid equals the uid
                // of the top entry. Both players see the same columns.
                if((CommonAppConfig.getInstance().getUid()).equals(winData.getUid())){
                    if (WordUtil.isNewZh()){
                        titleImage.setImageResource(R.mipmap.sub_win_zh);
                    }else{
                        titleImage.setImageResource(R.mipmap.sub_win_en);
                    }
                }else{
                    if (WordUtil.isNewZh()){
                        titleImage.setImageResource(R.mipmap.sub_loss_zh);
                    }else{
                        titleImage.setImageResource(R.mipmap.sub_loss_en);
                    }
                }
            }
        }
    }

    private void onLeaveClick(View view) {
        closeDialog();
    }

    private void onAgainClick(View view) {
        // Tells listeners that the again button was pressed, with ready set to false, before the
        // dialog closes.
        Bus.get().post(new CheckRemainingBalanceEvent().setSudMGPMGState("mg_common_self_click_game_settle_again_btn").setSubReady(false));
        closeDialog();
    }

    /**
     * Swaps the arguments to sort in descending order. For win counts 3 and 7, compare(7, 3)
     * returns 1, so 7 comes first.
     */
    private static int compareByWinNum(SudSettleBean o1, SudSettleBean o2) {
        return Integer.compare(o2.getWin_num(), o1.getWin_num());
    }

    private void sortByWinNum(List list) {
        Collections.sort(list, (o1, o2) -> compareByWinNum((SudSettleBean) o1, (SudSettleBean) o2));
    }

    @Override
    public void buildDialog(XPopup.Builder builder) {
        builder.dismissOnTouchOutside(false);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_sub_double;
    }
}

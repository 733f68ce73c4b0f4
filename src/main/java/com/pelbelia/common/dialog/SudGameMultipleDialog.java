/*
 * A centered result dialog that lists SudSettleBean rows, shows a ten-second countdown and closes
 * itself when the count ends or either button is tapped. The caller fills the rows with
 * setSudSettleList; onCreate binds the views and the adapter, and onShow starts a fresh
 * CountDownTimer and refreshes the adapter. Every close path goes through dismissAndStopTimer, and
 * the again button also posts a CheckRemainingBalanceEvent on Bus before closing.
 */
package com.pelbelia.common.dialog;

import com.lxj.xpopup.XPopup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.adapter.SudGameAdapter;
import com.pelbelia.common.bean.SudSettleBean;
import com.pelbelia.common.event.CheckRemainingBalanceEvent;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.WordUtil;

import java.util.ArrayList;
import java.util.List;

public class SudGameMultipleDialog extends AbsDialogCenterPopupWindow {
    private RecyclerView rankRecycler;
    private AppCompatImageView leaveButton;
    private AppCompatImageView againButton;
    private AppCompatImageView titleImage;
    private AppCompatTextView timeText;
    /**
     * Created anew in each onShow and set to null when the dialog closes.
     */
    private CountDownTimer countDownTimer;
    private  SudGameAdapter adapter;
    /**
     * Final and changed only through clear and addAll, so the instance given to the adapter in
     * onCreate stays the same object.
     */
    private final List<SudSettleBean> settleList = new ArrayList<>();

    public SudGameMultipleDialog(Context context) {
        super(context);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_sub_multiple;
    }

    @Override
    public void buildDialog(XPopup.Builder builder) {
        builder.dismissOnTouchOutside(false);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rankRecycler = findViewById(R.id.sub_recycle_rank);
        leaveButton = findViewById(R.id.sub_leave);
        againButton = findViewById(R.id.sub_again);
        titleImage = findViewById(R.id.sub_title);
        timeText = findViewById(R.id.sub_time);

        // The button and title images are chosen by language once, at creation.
        if (WordUtil.isNewZh()) {
            leaveButton.setImageResource(R.mipmap.sub_leave_zh);
            againButton.setImageResource(R.mipmap.sub_again_zh);
            titleImage.setImageResource(R.mipmap.sub_over_zh);
        } else {
            leaveButton.setImageResource(R.mipmap.sub_leave_en);
            againButton.setImageResource(R.mipmap.sub_again_en);
            titleImage.setImageResource(R.mipmap.sub_over_en);
        }


        leaveButton.setOnClickListener(this::onLeaveClick);
        againButton.setOnClickListener(this::onAgainClick);

        adapter = new SudGameAdapter(context,settleList);
        rankRecycler.setLayoutManager(new LinearLayoutManager(context));
        rankRecycler.setAdapter(adapter);

    }
    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onShow() {
        super.onShow();
        // Runs for 10000 ms in total, with a tick about every 1000 ms.
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 500 before dividing rounds to the nearest second; for example, 9987 ms
                // shows 10 and 8993 ms shows 9, where plain division would give 9 and 8.
                long seconds = (millisUntilFinished + 500) / 1000;
                timeText.setText(String.valueOf(seconds));
            }

            @Override
            public void onFinish() {
                dismissAndStopTimer();
            }
        }.start();
        // The only place the list view is refreshed, so rows set by setSudSettleList appear once
        // onShow runs.
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the rows without notifying the adapter, so it must be called before the dialog is
     * shown for the rows to appear.
     */
    public void setSudSettleList(List<SudSettleBean> list){
        settleList.clear();
        settleList.addAll(list);
    }
    /**
     * Dismisses first, then cancels the timer so no further ticks write to timeText, and clears
     * the field.
     */
    private void dismissAndStopTimer() {
        dismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void onLeaveClick(View view) {
        dismissAndStopTimer();
    }


    private void onAgainClick(View view) {
        // Posts the settle-again state string with the ready flag set to false, then closes; the
        // dialog itself does no balance check.
        Bus.get().post(new CheckRemainingBalanceEvent().setSudMGPMGState("mg_common_self_click_game_settle_again_btn").setSubReady(false));
        dismissAndStopTimer();
    }
}

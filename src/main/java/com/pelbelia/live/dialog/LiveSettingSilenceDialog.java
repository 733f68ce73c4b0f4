/*
 * Popup with a wheel of 1 to 60 minute entries for choosing a silence duration. Submit reports the
 * choice through the listener given to setItemClickListener and closes; cancel only closes.
 * onCreate looks up the views, wires both buttons and only then fills the wheel, since setupWheel
 * needs silenceWheel to be found first.
 */
package com.pelbelia.live.dialog;

import com.lxj.xpopup.XPopup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.pelbelia.common.dialog.AbsDialogPopupWindow;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.live.R;

import java.util.ArrayList;
import java.util.List;

public class LiveSettingSilenceDialog extends AbsDialogPopupWindow {

    private WheelView silenceWheel;
    private OnItemClickListener itemClickListener;

    public LiveSettingSilenceDialog(Context context) {
        super(context);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_live_setting_silence;
    }

    @Override
    public void buildDialog(XPopup.Builder popupBuilder) {
    }

    void setupWheel() {
        List<String> list = new ArrayList<>();
        // i runs from 1 to 60, so position 0 holds the "1" label and position 59 holds the "60"
        // label; that offset is why submit adds one to the position.
        for (int i = 1; i < 61; i++) {
            list.add(i + " " + getContext().getString(R.string.minute));
        }
        silenceWheel.setData(list);
        // Non-cyclic, so scrolling stops at the first and last entries instead of wrapping from 60
        // back to 1.
        silenceWheel.setCyclicEnabled(false);
        silenceWheel.setIndicatorEnabled(false);
        silenceWheel.setCurtainEnabled(true);
        silenceWheel.setCurvedEnabled(true);
        silenceWheel.setCurvedMaxAngle(45);
        silenceWheel.setCurtainColor(Color.parseColor("#F4F4F4"));
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        silenceWheel = (WheelView) findViewById(R.id.silenceList);
        View submitBtID= findViewById(R.id.submit);
        View cancelBtID = findViewById(R.id.cancel);

        submitBtID.setOnClickListener(v -> onSubmitClick(v));
        cancelBtID.setOnClickListener(v -> onCancelClick(v));

        setupWheel();
    }

    /**
     * The listener must be set before the user can press submit. For example, picking the fifth
     * entry gives position 4 and a value of 5.
     */
    private void onSubmitClick(View v) {
        // passes the selected minutes (1-60) and the wheel position
        itemClickListener.onItemClick(silenceWheel.getCurrentPosition()+1, silenceWheel.getCurrentPosition());
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Returns this so the listener can be set in a chain right after construction.
     */
    public LiveSettingSilenceDialog setItemClickListener(OnItemClickListener<Integer> itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }
}

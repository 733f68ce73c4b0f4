/*
 * An attached popup that shows a single line of text, such as a settlement period. setTime must be
 * called before the popup is shown, because onCreate copies the time into the view only once.
 * Tapping the text reports 0 to the listener without closing, and every dismissal reports -1.
 */
package com.pelbelia.common.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class GiftWallMainTab1TipsDialog extends AttachPopupView {
    TextView tipsView;
    String time;
    OnItemClickListener listener;

    public GiftWallMainTab1TipsDialog(@NonNull Context context, OnItemClickListener<Integer> listener) {
        super(context);
        this.listener = listener;
    }

    private void onTipsClicked() {
        // Reports the tap but leaves the popup open; closing is left to the popup's own dismissal.
        listener.onItemClick(0, 0);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_gift_wall_main_tab1_tips;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tipsView = findViewById(R.id.tips);
        // If setTime was never called, time is null and the view shows no text.
        tipsView.setText(time);
        ViewClicksAntiShake.clicksAntiShake(tipsView, this::onTipsClicked);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        listener.onItemClick(-1, 0);
    }

    public GiftWallMainTab1TipsDialog setTime(String time) {
        this.time = time;
        return this;
    }
}

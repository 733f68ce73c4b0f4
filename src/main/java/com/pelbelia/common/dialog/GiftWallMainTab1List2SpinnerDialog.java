/*
 * An attached dropdown with three filter choices that reports the choice to its listener as 0 for
 * all, 1 for up and 2 for down, then dismisses itself. Because onDismiss always reports -1
 * afterwards, the listener sees the choice followed by -1, and only -1 when the popup closes
 * without a choice.
 */
package com.pelbelia.common.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class GiftWallMainTab1List2SpinnerDialog extends AttachPopupView {
    TextView allButton;
    TextView upButton;
    TextView downButton;
    OnItemClickListener listener;
    /**
     * Type 1 replaces the up and down labels with the champion texts; any other value keeps the
     * layout's texts.
     */
    int type;

    public GiftWallMainTab1List2SpinnerDialog(@NonNull Context context, int type, OnItemClickListener<Integer> listener) {
        super(context);
        this.listener = listener;
        this.type = type;
    }

    private void onAllClicked() {
        // The second argument is always 0; only the first tells the choices apart.
        listener.onItemClick(0, 0);
        dismiss();
    }

    private void onUpClicked() {
        listener.onItemClick(1, 0);
        dismiss();
    }

    private void onDownClicked() {
        listener.onItemClick(2, 0);
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_gift_wall_main_tab1_list2_spinner;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        allButton = findViewById(R.id.spinner_all);
        upButton = findViewById(R.id.spinner_up);
        downButton = findViewById(R.id.spinner_down);

        if (type == 1) {
            upButton.setText(R.string.dialog_gift_wall_gfit_info_list_bottom_btn_one_champion_get);
            downButton.setText(R.string.dialog_gift_wall_gfit_info_list_bottom_btn_one_champion_get_un);
        }

        ViewClicksAntiShake.clicksAntiShake(allButton, this::onAllClicked);
        ViewClicksAntiShake.clicksAntiShake(upButton, this::onUpClicked);
        ViewClicksAntiShake.clicksAntiShake(downButton, this::onDownClicked);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Reported on every dismissal, including after a pick, so listeners treat -1 as "closed"
        // rather than as a choice.
        listener.onItemClick(-1, 0);
    }
}

/*
 * A centered confirmation dialog that names a wish period chosen by type and reports that type
 * back through a callback. The type is fixed at construction. onCreate shows it as a bracketed
 * label, and confirmReplacement passes it to the callback before dismissing.
 */
package com.pelbelia.common.views;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class ReplacementHintCustomPopup extends CenterPopupView {

    /**
     * Selects the label: 1 day_wish, 2 zhou_xin, 3 lunar_wish, 4 seasonal_wish. Any other value
     * leaves wish_tab with its layout text but is still passed to the callback.
     */
    private int type;
    private ReplacementHintCallBack callBack;
    private TextView wishTab;

    public ReplacementHintCustomPopup(@NonNull Context context,int type,ReplacementHintCallBack callBack) {
        super(context);
        this.type = type;
        this.callBack = callBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.replacement_hint_custom_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        wishTab = findViewById(R.id.wish_tab);
        switch (type) {
            case 1:
                // For example, type 1 shows the day_wish string wrapped in 【】 brackets.
                wishTab.setText(String.format("【%s】",getContext().getString(R.string.day_wish)));
                break;
            case 2:
                wishTab.setText(String.format("【%s】",getContext().getString(R.string.zhou_xin)));
                break;
            case 3:
                wishTab.setText(String.format("【%s】",getContext().getString(R.string.lunar_wish)));
                break;
            case 4:
                wishTab.setText(String.format("【%s】",getContext().getString(R.string.seasonal_wish)));
                break;
        }

        // The view with id live_open_cancel runs the callback-then-dismiss path. live_open_ok only
        // dismisses and does not call back.
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.live_open_cancel),() -> confirmReplacement());
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.live_open_ok),() -> dismiss());
    }

    private void confirmReplacement() {

        // A null callback is allowed; the dialog then simply closes.
        if(callBack != null) {
            callBack.onReplacement(type);
        }

        dismiss();
    }

    public interface ReplacementHintCallBack{
        void onReplacement(int type);

    }
}

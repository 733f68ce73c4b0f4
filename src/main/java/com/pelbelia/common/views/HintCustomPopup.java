/*
 * Centred confirm dialog with a title, a message, and OK and cancel buttons. Texts are held in
 * fields set by the constructor and the fluent setters, then applied to the views in onCreate, so
 * every setter must run before the popup is shown. Each button first notifies the optional
 * HintCustomCallBack and then dismisses the dialog.
 */
package com.pelbelia.common.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class HintCustomPopup extends CenterPopupView {
    private String title;
    private String content;
    private String okText;
    private String cancelText;
    private TextView okView, cancelView;
    private HintCustomCallBack callBack;

    public HintCustomPopup(@NonNull Context context, String mHint, String content) {
        super(context);
        this.title = mHint;
        this.content = content;
    }

    /**
     * Each button tap runs exactly one of these two methods, before the dialog closes.
     */
    public interface HintCustomCallBack {
        void onSure();

        void onCancel();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.hint_custom_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView titleView = findViewById(R.id.title);
        TextView contentView = findViewById(R.id.contest);
        cancelView = findViewById(R.id.live_open_cancel);
        okView = findViewById(R.id.live_open_ok);
        // Each text is applied only when non-empty. Null or empty values leave the layout's own
        // default text in place.
        if (!TextUtils.isEmpty(okText))
            okView.setText(okText);
        if (!TextUtils.isEmpty(cancelText))
            cancelView.setText(cancelText);
        if (!TextUtils.isEmpty(title))
            titleView.setText(title);

        if (!TextUtils.isEmpty(content))
            contentView.setText(content);

        ViewClicksAntiShake.clicksAntiShake(okView, () -> onSureClick());
        ViewClicksAntiShake.clicksAntiShake(cancelView, () -> onCancelClick());

    }

    /**
     * Leaves title and content null, so the layout's default title and message are shown.
     */
    public HintCustomPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * The callback runs before dismiss, and the dialog still closes when no callback is set.
     */
    private void onSureClick() {
        if (callBack != null) {
            callBack.onSure();
        }
        dismiss();
    }

    private void onCancelClick() {
        if (callBack != null) {
            callBack.onCancel();
        }
        dismiss();
    }

    public HintCustomPopup setCallBack(HintCustomCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Takes effect only if called before onCreate runs, since the text is read only there.
     */
    public HintCustomPopup setLiveOpenOk(String okText) {
        this.okText = okText;
        return this;
    }

    public HintCustomPopup setLiveOpenCancel(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }
}

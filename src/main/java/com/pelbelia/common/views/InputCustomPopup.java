/*
 * Centred single-field input dialog. A constructor sets the title resource and a hint string;
 * optional setters set a length limit and a confirm listener, and onCreate applies them all. In
 * hint mode the string is a placeholder on a digits-only field; otherwise it is prefilled as
 * editable text. Confirm passes non-empty text to the listener and closes; cancel only closes.
 */
package com.pelbelia.common.views;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class InputCustomPopup extends CenterPopupView {
    private String hint;
    /**
     * Every constructor assigns it and onCreate passes it to setText, so it must name an existing
     * string resource.
     */
    private int titleRes = 0;
    private boolean hintMode;
    /**
     * A character count for a LengthFilter, not a numeric cap; 0 or less means no limit. For
     * example, 4 allows entries up to "9999" in numeric mode.
     */
    private int maxValue = 0;
    private InputCustomListener listener;

    @Override
    protected int getImplLayoutId() {
        return R.layout.input_custom_popup;
    }

    public InputCustomPopup(@NonNull Context context, String hint, int titleRes) {
        super(context);
        this.hint = hint;
        this.titleRes = titleRes;
    }

    /**
     * Uses an empty hint, so outside hint mode the field starts blank.
     */
    public InputCustomPopup(@NonNull Context context, int titleRes) {
        super(context);
        this.hint = "";
        this.titleRes = titleRes;
    }

    public InputCustomPopup(@NonNull Context context, String hint, int titleRes, boolean hintMode) {
        super(context);
        this.hint = hint;
        this.titleRes = titleRes;
        this.hintMode = hintMode;
    }

    /**
     * Delegates unchanged to the base class, as do getMaxWidth and getPopupAnimator.
     */
    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        final EditText content = findViewById(R.id.content);
        TextView titleView = findViewById(R.id.title);

        if (maxValue > 0) {
            // setFilters replaces any filters set in the layout rather than adding to them.
            content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxValue)});
        }
        if (hintMode) {
            content.setHint(hint);
            // Only hint mode restricts input to digits; otherwise the layout's input type applies.
            content.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            content.setText(hint);
        }
        titleView.setText(titleRes);
        findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
                ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.btn_confirm), new ViewClicksAntiShake.ViewClicksCallBack() {
                    @Override
                    public void onViewClicks() {
                        String s = content.getText().toString();
                        // Empty text shows a toast and returns, leaving the dialog open without
                        // calling the listener, so the listener is never given an empty string
                        // here.
                        if (TextUtils.isEmpty(s)) {
                            ToastUtil.show(WordUtil.isNewZh() ? "输入内容不可为空" : "The input cannot be empty");
                            return;
                        }

                        // The raw text is passed without validation; callers such as
                        // GiftNumberPopup parse and range-check it themselves.
                        if (listener != null) {
                            listener.onConfirm(s);
                        }
                        dismiss();
                    }
                });
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    public interface InputCustomListener {
        void onConfirm(String content);
    }

    public InputCustomPopup setListener(InputCustomListener listener) {
        this.listener = listener;
        return this;
    }

    public InputCustomPopup setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        return this;
    }
}

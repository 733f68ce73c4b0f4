/*
 * Shows a full-screen rules popup. Its title is drawn with a gradient text span, and a close
 * button is wired through the debounced click helper.
 */
package com.pelbelia.live.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;
import com.pelbelia.live.utils.LinearGradientFontSpan;

/**
 * 规则说明弹窗
 */
public class RegularIntroducePopup extends FullScreenPopupView {
    private TextView titleText;

    public RegularIntroducePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.rogular_introduce_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleText = (TextView) findViewById(R.id.regular_title);
        // The span covers the whole string, from index 0 to length. It fades from white to a
        // near-white tint.
        String str = getContext().getString(R.string.rule_introduction);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(str);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the gradient from reaching text later inserted at either
        // end.
        builder.setSpan(new LinearGradientFontSpan(Color.parseColor("#ffffff"), Color.parseColor("#F7FDFF")),
                0, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText.setText(builder);
        // The click handler runs through ViewClicksAntiShake, so rapid repeat taps on close are
        // debounced.
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.close_btn), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dialog.dismiss();
            }
        });
    }
}

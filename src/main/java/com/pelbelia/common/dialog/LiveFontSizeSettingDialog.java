/*
 * Lets the user pick a small, medium or large text size, with a tick on the current choice. All
 * three labels are resized to preview it. The choice is held as sizeLevel -1, 0 or 1; the
 * constructor converts an incoming font size to a level, and submit converts the level back. Row
 * taps only change the level and refresh the view; nothing reaches the listener until submit.
 */
package com.pelbelia.common.dialog;

import com.lxj.xpopup.XPopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbelia.common.R;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class LiveFontSizeSettingDialog extends AbsDialogPopupWindow {

    private RelativeLayout lineSd;
    private RelativeLayout lineHd;
    private RelativeLayout lineFhd;
    private View submitView;
    private ImageView iconSd;
    private ImageView iconHd;
    private ImageView iconFhd;
    private TextView sdText;
    private TextView hdText;
    private TextView fhdText;

    private OnItemClickListener listener;
    private int sizeLevel = 0;//-1:小 0:中 1:大

    /**
     * Maps a font size to a level: 10 gives -1, 16 gives 1, and anything else, such as 12 or 13,
     * gives 0.
     */
    public LiveFontSizeSettingDialog(Context context, int sizeLevel) {
        super(context);
        if (sizeLevel == 10) {
            this.sizeLevel = -1;
        } else if (sizeLevel == 16) {
            this.sizeLevel = 1;
        } else {
            this.sizeLevel = 0;
        }
    }

    /**
     * Leaves the level at 0, so the dialog opens on medium.
     */
    public LiveFontSizeSettingDialog(Context context) {
        super(context);
    }

    /**
     * submit calls this listener without a null check, so it must be set before the user can
     * submit.
     */
    public LiveFontSizeSettingDialog setOnItemClickListener(OnItemClickListener<Integer> listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_live_font_size;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        lineSd = findViewById(R.id.line_sd);
        lineHd = findViewById(R.id.line_hd);
        lineFhd = findViewById(R.id.line_fhd);
        submitView = findViewById(R.id.submit);

        iconSd = findViewById(R.id.icon_sd);
        iconHd = findViewById(R.id.icon_hd);
        iconFhd = findViewById(R.id.icon_fhd);
        sdText = findViewById(R.id.sd_text);
        hdText = findViewById(R.id.hd_text);
        fhdText = findViewById(R.id.fhd_text);

        ViewClicksAntiShake.clicksAntiShake(lineSd, () -> selectSd());
        ViewClicksAntiShake.clicksAntiShake(lineHd, () -> selectHd());
        ViewClicksAntiShake.clicksAntiShake(lineFhd, () -> selectFhd());
        ViewClicksAntiShake.clicksAntiShake(submitView, () -> submit());

        // Needs the views found above, and shows the level set by the constructor.
        updateIcons();
    }

    /**
     * Left empty, so the dialog builder is used without extra settings.
     */
    @Override
    public void buildDialog(XPopup.Builder dialogBuilder) {

    }

    private void selectSd() {
        sizeLevel = -1;
        updateIcons();
    }

    private void selectHd() {
        sizeLevel = 0;
        updateIcons();
    }

    private void selectFhd() {
        sizeLevel = 1;
        updateIcons();
    }

    private void submit() {
        // Reverses the constructor mapping: level -1 gives 10, level 1 gives 16, otherwise 13. A
        // dialog opened with 16 and submitted unchanged returns 16; one opened with 12 returns 13.
        int fontSize = 13;
        if (sizeLevel == -1) {
            fontSize = 10;
        } else if (sizeLevel == 1) {
            fontSize = 16;
        }
        // The position argument is always 0; only the font size carries meaning.
        listener.onItemClick(fontSize, 0);
        dismiss();
    }

    /**
     * Exactly one tick is visible at a time; any level other than 0 or -1 falls through to large.
     */
    private void updateIcons() {
        if (sizeLevel == 0) {//中等
            iconSd.setVisibility(View.GONE);
            iconFhd.setVisibility(View.GONE);
            iconHd.setVisibility(View.VISIBLE);
            applyTextSize(13);
        } else if (sizeLevel == -1) {//小
            iconHd.setVisibility(View.GONE);
            iconFhd.setVisibility(View.GONE);
            iconSd.setVisibility(View.VISIBLE);
            applyTextSize(10);
        } else {//大
            iconSd.setVisibility(View.GONE);
            iconHd.setVisibility(View.GONE);
            iconFhd.setVisibility(View.VISIBLE);
            applyTextSize(16);
        }
    }

    /**
     * Every label gets the same size, so the preview reflects the current choice rather than each
     * option's own size.
     */
    private void applyTextSize(int size) {
        sdText.setTextSize(size);
        hdText.setTextSize(size);
        fhdText.setTextSize(size);
    }
}

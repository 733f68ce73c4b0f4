/*
 * Loading dialog for a game that records which button closed it. The skip and again buttons set
 * clickStatus to 1 or 2 and then dismiss. Callers read the result with getClickStatus and can
 * reset it with setClickStatus before reuse. onShow picks the background and progress bar (double
 * or multiple) from doubleMode, and onCreate picks the button images by language through
 * WordUtil.isNewZh.
 */
package com.pelbelia.common.dialog;

import com.lxj.xpopup.XPopup;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.pelbelia.common.R;
import com.pelbelia.common.utils.WordUtil;

public class SudLoadDialog extends AbsDialogCenterPopupWindow {
    /**
     * 1 selects the double background and progress bar; any other value, including the default 0,
     * selects the multiple ones.
     */
    private int doubleMode = 0;
    /**
     * Stays 0 unless a button press or setClickStatus changes it.
     */
    private int clickStatus = 0;
    private LinearLayoutCompat loadLayout;
    private AppCompatImageView loadImage;
    private AppCompatImageView skipImage;
    private AppCompatImageView againImage;
    private ProgressBar doubleProgress;
    private ProgressBar multipleProgress;

    public SudLoadDialog(Context context) {
        super(context);
    }

    private void onSkipClick(View view){
        // The status is set before dismiss, so a caller reading it after the dismissal sees 1 (and
        // 2 in onAgainClick).
        clickStatus = 1;
        dismiss();
    }

    private void onAgainClick(View view){
        clickStatus = 2;
        dismiss();
    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_sud_load;
    }

    @Override
    public void buildDialog(XPopup.Builder builder) {
        builder.dismissOnTouchOutside(false);
    }

    public int getClickStatus() {
        return clickStatus;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        loadLayout = findViewById(R.id.sud_load_bg);
        loadImage = findViewById(R.id.sud_load);
        skipImage = findViewById(R.id.sud_load_skip);
        againImage = findViewById(R.id.sud_load_again);
        doubleProgress = findViewById(R.id.sud_load_bar_double);
        multipleProgress = findViewById(R.id.sud_load_bar_multiple);

        if(WordUtil.isNewZh()){
            loadImage.setImageResource(R.mipmap.sud_load_zh);
            skipImage.setImageResource(R.mipmap.sud_load_skip_zh);
            againImage.setImageResource(R.mipmap.sub_again_zh);
        }else{
            loadImage.setImageResource(R.mipmap.sud_load_en);
            skipImage.setImageResource(R.mipmap.sud_load_skip_en);
            againImage.setImageResource(R.mipmap.sub_again_en);
        }

        skipImage.setOnClickListener(this::onSkipClick);
        againImage.setOnClickListener(this::onAgainClick);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // This is applied on every show rather than in onCreate, so setDouble must be called
        // before showing for the choice to take effect.
        if (doubleMode == 1) {
            loadLayout.setBackground(ContextCompat.getDrawable(context, R.mipmap.sud_load_bg_double));
            doubleProgress.setVisibility(View.VISIBLE);
            multipleProgress.setVisibility(View.GONE);
        } else {
            loadLayout.setBackground(ContextCompat.getDrawable(context, R.mipmap.sud_load_bg_multiple));
            doubleProgress.setVisibility(View.GONE);
            multipleProgress.setVisibility(View.VISIBLE);
        }
    }

    public void setClickStatus(int type) {
        this.clickStatus = type;
    }

    public void setDouble(int doubleMode) {
        this.doubleMode = doubleMode;
    }
}

/*
 * Bottom popup for choosing live stream clarity: standard (0), high (1) or full high (2). The
 * constructors adjust the incoming clarity to fit the mode. initView highlights the current
 * choice, tags and dims the rows that the mode disables, and hooks each row to its select method;
 * onCreate then starts sampling network speed. Standard applies at once. High either passes a
 * memory and speed check or asks for confirmation. Full high always asks. Callers read the applied
 * value through getSelectClarity.
 */
package com.pelbelia.common.views;

import com.lxj.xpopup.XPopup;

import android.content.Context;
import android.os.Handler;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.utils.DeviceUtils;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import java.util.ArrayList;
import java.util.Collections;
import java.util.DoubleSummaryStatistics;
import java.util.List;

public class LiveClarityCustomPopup extends BottomPopupView implements View.OnClickListener {

    private RelativeLayout sdLine;
    private RelativeLayout hdLine;
    private RelativeLayout fhdLine;
    private ImageView sdIcon;
    private ImageView hdIcon;
    private ImageView fhdIcon;
    private ImageView sdImage;
    private ImageView hdImage;
    private ImageView fhdImage;
    private TextView sdText;
    private TextView hdText;
    private TextView fhdText;
    /**
     * 0: 标清
     * 1: 高清
     * 2: 超清
     */
    private int clarity = 1;
    /**
     * When true, tipsText is hidden, selectHd skips the memory and speed check, and tagged rows
     * show the ban messages instead of the suspended message.
     */
    private boolean banned = false;
    /**
     * 当前模式
     */
    private int mode;
    /**
     * 网速采样 handler
     */
    private Handler handler = new Handler();
    /**
     * 网速采样 task
     */
    private Runnable speedTask = new Runnable() {
        @Override
        public void run() {
            // Eleven samples are taken 100 ms apart. The twelfth run, about 1.2 s after onCreate,
            // computes the average. Until then averageSpeed stays 0.0, which fails the speed test
            // in selectHd.
            if (speedSamples.size() < 11) {
                speedSamples.add(DeviceUtils.getNetSpeed(getContext()));
                handler.postDelayed(speedTask, 100);
            } else {
                // min and max are only logged; averageSpeed is the only result used elsewhere.
                long min = Collections.min(speedSamples);
                long max = Collections.max(speedSamples);
                DoubleSummaryStatistics statistics = speedSamples.stream()
                        .mapToDouble(value -> Double.valueOf(value)).summaryStatistics();
                averageSpeed = statistics.getAverage();
                Log.e("网络速度", "最大值：" + max + "   最小值：" + min + "  平均值：" + averageSpeed);
            }
        }
    };
    /**
     * Filled only by speedTask and never cleared, so sampling happens once per popup.
     */
    private List<Long> speedSamples = new ArrayList<>();
    private double averageSpeed = 0.0;
    private TextView tipsText;

    /**
     * Example: -1 becomes 0 first. Mode 1 then forces 0 whatever was passed, and mode 2 turns 3
     * into 2. Any other value passes through unchanged.
     */
    public LiveClarityCustomPopup(@NonNull Context context, int clarity, int mode, boolean banned) {
        super(context);
        this.mode = mode;
        if (clarity == -1) {
            clarity = 0;
        }
        this.banned = banned;
        if (mode == 1) {
            clarity = 0;
        } else if (mode == 2 && clarity == 3) {
            clarity = 2;
        }
        this.clarity = clarity;
    }

    public LiveClarityCustomPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * Leaves mode at 0 and banned false, so initView disables no row.
     */
    public LiveClarityCustomPopup(@NonNull Context context, int clarity) {
        super(context);
        if (clarity == -1) {
            clarity = 0;
        }
        this.clarity = clarity;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * sdLine is never tagged, so standard always applies directly.
     */
    private void selectSd() {
        clarity = 0;
        updateSelection(clarity);
        dismiss();
    }

    private void selectHd() {
        // A non-null tag is set in initView only on rows that the mode disables. Its value does
        // not matter, only that it is non-null.
        if (hdLine.getTag() != null) {
            if (banned) {
                ToastUtil.show(getContext().getString(R.string.live_user_ban_hd));
            } else {
                ToastUtil.show(getContext().getString(R.string.function_is_suspended));
            }
        } else if ((Double.parseDouble(formatMemory(Long.parseLong(DeviceUtils.getMemory(getContext()))).replace(',', '.')) > 7 && averageSpeed > 100) || banned) {
            clarity = 1;
            updateSelection(clarity);
            dismiss();
        } else {
            // Otherwise a HintCustomPopup with the network hint texts is used. Only onSure applies
            // clarity 1; onCancel leaves the selection unchanged.
            new XPopup.Builder(getContext()).asCustom(new HintCustomPopup(getContext(),
                    getContext().getString(R.string.net_hint),
                    getContext().getString(R.string.net_hint2))
                    .setCallBack(new HintCustomPopup.HintCustomCallBack() {
                                     @Override
                                     public void onSure() {
                                         clarity = 1;
                                         updateSelection(clarity);
                                         dismiss();
                                     }

                                     @Override
                                     public void onCancel() {

                                     }
                                 }
                    )).show();
        }
    }

    private void selectFhd() {
        if (fhdLine.getTag() != null) {
            if (banned) {
                ToastUtil.show(getContext().getString(R.string.live_user_ban_fhd));
            } else {
                ToastUtil.show(getContext().getString(R.string.function_is_suspended));
            }
        } else {
            // Full high always needs onSure from a HintCustomPopup, whatever the memory or speed.
            new XPopup.Builder(getContext()).asCustom(new HintCustomPopup(getContext()).setCallBack(new HintCustomPopup.HintCustomCallBack() {
                @Override
                public void onSure() {
                    clarity = 2;
                    updateSelection(clarity);
                    dismiss();
                }

                @Override
                public void onCancel() {

                }
            })).show();
        }
    }

    /**
     * Values outside 0 to 2 match no case and change nothing. For example, a clarity of 3 passed
     * to the two-argument constructor leaves every row unselected.
     */
    private void updateSelection(int clarity) {
        switch (clarity) {
            case 0:
                sdLine.setSelected(true);
                hdLine.setSelected(false);
                fhdLine.setSelected(false);
                sdIcon.setVisibility(View.VISIBLE);
                hdIcon.setVisibility(View.GONE);
                fhdIcon.setVisibility(View.GONE);
                break;
            case 1:
                sdLine.setSelected(false);
                hdLine.setSelected(true);
                fhdLine.setSelected(false);
                sdIcon.setVisibility(View.GONE);
                hdIcon.setVisibility(View.VISIBLE);
                fhdIcon.setVisibility(View.GONE);
                break;
            case 2:
                sdLine.setSelected(false);
                hdLine.setSelected(false);
                fhdLine.setSelected(true);
                sdIcon.setVisibility(View.GONE);
                hdIcon.setVisibility(View.GONE);
                fhdIcon.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initDate() {
        handler.postDelayed(speedTask, 100);
    }

    /**
     * Example: a size formatted as "7.66 GB" loses its last three characters and becomes "7.66",
     * which selectHd parses as a double.
     */
    private String formatMemory(long size) {
        String s = Formatter.formatFileSize(getContext(), size);
        s = s.substring(0, s.length() - 3);
        return s;
    }

    private void initView() {
        sdLine = (RelativeLayout) findViewById(R.id.line_sd);
        hdLine = (RelativeLayout) findViewById(R.id.line_hd);
        fhdLine = (RelativeLayout) findViewById(R.id.line_fhd);
        sdIcon = (ImageView) findViewById(R.id.icon_sd);
        hdIcon = (ImageView) findViewById(R.id.icon_hd);
        fhdIcon = (ImageView) findViewById(R.id.icon_fhd);
        sdImage = (ImageView) findViewById(R.id.sd);
        hdImage = (ImageView) findViewById(R.id.hd);
        fhdImage = (ImageView) findViewById(R.id.fhd);
        sdText = (TextView) findViewById(R.id.sd_text);
        hdText = (TextView) findViewById(R.id.hd_text);
        fhdText = (TextView) findViewById(R.id.fhd_text);
        tipsText = (TextView) findViewById(R.id.tips);
        if (banned) {
            tipsText.setVisibility(View.INVISIBLE);
        }
        // Runs after the lookups above, so it highlights the clarity as adjusted in the
        // constructor.
        updateSelection(clarity);
        ViewClicksAntiShake.clicksAntiShake(sdLine, () -> selectSd());
        ViewClicksAntiShake.clicksAntiShake(hdLine, () -> selectHd());
        ViewClicksAntiShake.clicksAntiShake(fhdLine, () -> selectFhd());

        // Mode 1 disables high and full high, and mode 2 disables only full high. The tag is what
        // the select methods check; the alpha only dims the row. Worked value: (int)(0.16f * 255)
        // gives 40, and 0.08f gives 20.
        if (mode == 1) {
            fhdLine.setTag(false);
            hdLine.setTag(false);
            hdImage.setImageAlpha((int) (0.16f * 255));
            fhdImage.setImageAlpha((int) (0.16f * 255));
            hdText.setAlpha(0.2f);
            fhdText.setAlpha(0.2f);
        } else if (mode == 2) {
            fhdLine.setTag(false);
            fhdText.setAlpha(0.2f);
            fhdImage.setImageAlpha((int) (0.08f * 255));
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_live_clarity;
    }

    /**
     * Returns the last applied clarity. A choice still waiting for onSure is not included.
     */
    public int getSelectClarity() {
        return clarity;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // initView must run before initDate, and speed sampling starts only once the popup is
        // created.
        initView();
        initDate();
    }
}

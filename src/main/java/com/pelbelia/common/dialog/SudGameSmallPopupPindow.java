/*
 * Attached popup offering mute/unmute and view-profile actions for one game user, and passing the
 * actual work to SudGameSmallCallBack. The muted flag is fixed at construction and decides both
 * the label and which callback a click fires. The popup never changes that flag itself.
 */
package com.pelbelia.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lxj.xpopup.core.AttachPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.SudGameUserModel;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class SudGameSmallPopupPindow extends AttachPopupView {
    private SudGameUserModel user;
    private boolean muted;
    private SudGameSmallCallBack callBack;
    private TextView muteText;

    public SudGameSmallPopupPindow(Context context, SudGameUserModel user, boolean muted, SudGameSmallCallBack callBack) {
        super(context);
        this.muted = muted;
        this.user = user;
        this.callBack = callBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_sud_game_small;
    }


    @Override
    protected void onCreate() {
        muteText = findViewById(R.id.view_un_mute);
        if (muted) {
            muteText.setText(WordUtil.isNewZh() ? "取消靜音" : "Unmute");
        } else {
            muteText.setText(WordUtil.isNewZh() ? "靜音" : "Mute");
        }
        ViewClicksAntiShake.clicksAntiShake(muteText, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Both IDs are compared as strings, so the current user is rejected whatever the
                // numeric type of either id. No callback runs and the popup stays open.
                if (TextUtils.equals(String.valueOf(IMLoginManager.get(getContext()).getUserInfo().getId()), String.valueOf(user.getId()))) {
                    ToastUtil.show(WordUtil.isNewZh() ? "無法對本人靜音" : "Unable to mute myself");
                    return;
                }
                // A mic status of 3 also stops here with a toast, before any callback and without
                // closing the popup.
                if (user.getMicStatus() == 3) {
                    ToastUtil.show(WordUtil.isNewZh() ? "對方未開麥！" : "The other side did not turn on the microphone");
                    return;
                }
                // When not muted it calls mute, when muted it calls unMute; in either case the
                // popup then closes.
                if (!muted) {
                    callBack.mute();
                } else {
                    callBack.unMute();
                }
                dismiss();
            }
        });

        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.view_information), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                callBack.viewInformation(user);
                dismiss();
            }
        });
    }

    /**
     * Implemented by the caller; viewInformation receives the same user that was passed to the
     * constructor.
     */
    public interface SudGameSmallCallBack {
        void mute();

        void unMute();

        void viewInformation(SudGameUserModel user);
    }
}

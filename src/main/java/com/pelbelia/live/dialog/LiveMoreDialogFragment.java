/*
 * Shows a bottom sheet with three actions for a live room: switching the player to full screen,
 * opening the share window and opening the report screen. Each button works on the hosting
 * activity, through mContext or static fields of the live activities. Full screen is allowed only
 * when the host is a LiveAudienceActivity whose room info reports no PK, the live type is "1" and
 * the room's bottom view is not visible. In every other case a toast says full screen is not
 * available.
 */
package com.pelbelia.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.activity.LiveReportActivity;
import com.pelbelia.live.views.LiveRoomViewHolder;

public class LiveMoreDialogFragment extends AbsDialogFragment {

    private ActionListener mActionListener;
    private LinearLayout moreBtn;
    private LinearLayout fullScreenBtn;
    private LinearLayout reportBtn;

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_more;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        moreBtn = (LinearLayout) mRootView.findViewById(R.id.btn_more);
        fullScreenBtn = (LinearLayout) mRootView.findViewById(R.id.btn_full_screen);
        reportBtn = (LinearLayout) mRootView.findViewById(R.id.btn_jb);

        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // mContext must be a LiveAudienceActivity with room info loaded, and "ifpk" must
                // be 0. Anything else, including missing room info, falls to the toast below.
                if (mContext instanceof LiveAudienceActivity && ((LiveAudienceActivity)mContext).mRoomInfo != null && ((LiveAudienceActivity)mContext).mRoomInfo.getIntValue("ifpk") == 0) {
                    // Live type "1" is required, and LiveRoomViewHolder.bottomView must not be
                    // visible. The full-screen overlay is then shown, item 0 is selected and the
                    // play view holder goes full screen.
                    if (LiveAudienceActivity.liveType.equals("1") && LiveRoomViewHolder.bottomView.getVisibility() != View.VISIBLE) {
                        ((LiveAudienceActivity)mContext).fullScreenView.setVisibility(View.VISIBLE);
                        LiveAudienceActivity.setCurrentItem(0);
                        LiveAudienceActivity.getmLivePlayViewHolder().fullScreen();
                    }else{
                        Toast.makeText(mContext, "当前模式不能全屏", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(mContext, "当前模式不能全屏", Toast.LENGTH_SHORT).show();
                }
            }
        });
        fullScreenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes first. mContext is then cast to LiveActivity, so this button
                // needs a LiveActivity host to open the share window.
                dismiss();
                ((LiveActivity) mContext).openShareWindow();
            }
        });
        reportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the report screen for the room id held in the static LiveActivity.liveUid,
                // and leaves the sheet open.
                LiveReportActivity.forward(mContext, LiveActivity.liveUid);
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mActionListener = null;
        // mContext is cleared after super.onDestroy, so none of the click handlers above may run
        // after destruction.
        mContext = null;

    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // Slides in from the bottom and fills the width, with a height that wraps the three
        // buttons.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    public interface ActionListener {
        void onItemClick(String action);
    }
}

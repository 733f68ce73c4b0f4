/*
 * Shows a bottom-animated dialog where the viewer picks one of three gift options and confirms,
 * which follows the room's anchor and sends the chosen gift in one step. Each option listener
 * writes selectedType and giftId together and repaints all three buttons. The confirm listener
 * reads giftId at tap time. Confirm casts the host context to LiveAudienceActivity to cancel its
 * countdown timer, so this dialog must be shown from that activity. show() is overridden to set
 * DialogFragment's private flags by reflection and then add itself through a FragmentTransaction.
 */
package com.pelbelia.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.utils.MobclickAgent;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.views.LiveRoomViewHolder;

import java.lang.reflect.Field;

public class BlowkissDialog extends AbsDialogFragment {

    /**
     * Holds 0, 1 or 2 to record which option is highlighted; only the option listeners write it,
     * and nothing in this class reads it, since giftId alone goes to the request.
     */
    int selectedType = 0;
    /**
     * The defaults equal the lollipop option's pair (type 0), so confirming without tapping any
     * option sends the same id as tapping the lollipop button.
     */
    int giftId = 1093;

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_blowkiss;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImageView btnClose = mRootView.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

            }
        });

        // Declared final because the anonymous listeners below capture all three buttons to
        // repaint each other.
        final RelativeLayout roseButton =mRootView.findViewById(R.id.btn_rose);
        final RelativeLayout rosesButton = mRootView.findViewById(R.id.btn_roses);
        final RelativeLayout lollipopButton = mRootView.findViewById(R.id.btn_lollipop);

        TextView btnConfirm=mRootView.findViewById(R.id.btn_confirm);

        // Every option listener sets all three backgrounds, so exactly one option carries
        // button_ffb6c4 whatever was selected before. For example, tapping roses after rose gives
        // selectedType 2 and giftId 224, and rose falls back to button_fff8f6f8.
        roseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectedType = 1;
                giftId = 210;
                roseButton.setBackgroundResource(R.drawable.button_ffb6c4);
                rosesButton.setBackgroundResource(R.drawable.button_fff8f6f8);
                lollipopButton.setBackgroundResource(R.drawable.button_fff8f6f8);
            }
        });

        rosesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedType = 2;
                giftId = 224;
                roseButton.setBackgroundResource(R.drawable.button_fff8f6f8);
                rosesButton.setBackgroundResource(R.drawable.button_ffb6c4);
                lollipopButton.setBackgroundResource(R.drawable.button_fff8f6f8);
            }
        });
        lollipopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedType = 0;
                giftId = 1093;
                roseButton.setBackgroundResource(R.drawable.button_fff8f6f8);
                rosesButton.setBackgroundResource(R.drawable.button_fff8f6f8);
                lollipopButton.setBackgroundResource(R.drawable.button_ffb6c4);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event is logged before the follow and gift requests are started.
                MobclickAgent.onEvent(mContext,"live_room_follow_sendgif","弹的关注并送礼的按钮");
                // follow() and sendGift are started back to back, so the gift request does not
                // wait for the follow result; the anchor uid and stream come from static fields
                // read at the moment of the tap.
                LiveRoomViewHolder.follow();
                LiveHttpUtil.sendGift("0", LiveRoomViewHolder.liveUid,
                        LiveActivity.stream, giftId, "1",
                        new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String[] info) {
                                // Shows the server's message on success; it goes through ToastUtil
                                // rather than this dialog's views, so it can still appear after
                                // the dialog has been dismissed below.
                                ToastUtil.show(msg);
                            }
                        });
                ((LiveAudienceActivity)mContext).getCountDownTimer().cancel();
                // Dismisses right after starting both requests and cancelling the activity timer,
                // without waiting for any response.
                dismiss();
            }
        });

    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // Slides in with bottomToTopAnim and spans the full screen width at content height.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // Set DialogFragment's internal state flags via reflection, then add the fragment directly
        try {
            // Each reflective write sits in its own try, so if one field lookup fails the other is
            // still attempted; failures only print a stack trace, and the fragment is still added
            // below.
            Field fieldDismiss = DialogFragment.class.getDeclaredField("mDismissed");
            fieldDismiss.setAccessible(true);
            fieldDismiss.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            Field fieldShown = DialogFragment.class.getDeclaredField("mShownByMe");
            fieldShown.setAccessible(true);
            fieldShown.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        // The transaction adds this fragment by tag with no container view, so nothing is placed
        // into the activity's layout.
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(this, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }


}

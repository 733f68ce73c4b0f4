/*
 * Shows a cancelable new-user reward dialog. When the activity is created, it fetches the front
 * task data and fills the gold and experience labels. Its confirm button posts two EventBus string
 * events, records the new-user flag, stops the host activity's countdown timer and dismisses
 * itself. It is shown through a custom show() that sets DialogFragment's private state flags by
 * reflection before adding itself in a fragment transaction.
 */
package com.pelbelia.live.dialog;

import org.greenrobot.eventbus.EventBus;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveAudienceActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;

public class NewUserDialog extends AbsDialogFragment {

    int dialogMode = 0;
    int requestCode = 1093;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_new_user;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView goldView = mRootView.findViewById(R.id.gold);
        TextView expView = mRootView.findViewById(R.id.exp);
        LiveHttpUtil.getFrontTask(new HttpCallback(){
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only info[0] is read, so the callback relies on at least one element. The gold
                // and experience labels come from the "gold" and "experience" values of the
                // "reward_all" entry.
                JSONObject infoObj = JSON.parseObject(info[0]);
                JSONObject rewardAll = infoObj.getJSONObject("reward_all");
                goldView.setText(rewardAll.getString("gold"));
                expView.setText(rewardAll.getString("experience"));
            }
        });

        TextView btnConfirm = mRootView.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示SVGA礼物
                EventBus.getDefault().post("showBanner");
                EventBus.getDefault().post("svga_new_user_gif");
                IMLoginManager.get(mContext).setNewUserGif(true);
                ((LiveAudienceActivity)mContext).getCountDownTimer().cancel();
                dismiss();

            }
        });
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Sets mDismissed to false and mShownByMe to true on the DialogFragment superclass, the
        // two flags its own show() keeps. Each reflective step has its own try, so a missing or
        // inaccessible field is only printed and the add transaction below still runs.
        try {
            Field mDismissed = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field mShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}

/*
 * Drop-down menu for a chat partner that can block, unblock or open remark editing. setIsAdmin
 * must be called first: it stores toUid and sets which entries are visible, the block entries
 * after an async blacklist query. show builds the PopupWindow and dims the activity until it
 * closes. The click handlers dismiss that window, so they rely on show having run.
 */
package com.pelbelia.live.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.EditNameRemarksActivity;

import io.rong.imlib.RongIMClient;

public class MenuPopuwWindow implements View.OnClickListener {
    private View contentView;
    private PopupWindow popupWindow;
    private Activity activity;
    private LinearLayout remarksLayout;
    private TextView blackText, unblackText;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * this menu.
     */
    private Handler handler = new Handler();
    private String toUid;
    /**
     * Queued on the handler after a successful block or unblock; it reads toUid at run time and
     * tells the server, which switches the block for toUid.
     */
    private Runnable setBlackRunnable = new Runnable() {
        @Override
        public void run() {
            HttpClient.getInstance().get("User.setBlack", "setBlack")
                    .params("touid", toUid)
                    .execute(new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                        }
                    });
        }
    };

    public MenuPopuwWindow(Activity activity) {
        this.activity = activity;
        contentView = LayoutInflater.from(activity).inflate(R.layout.popwindow_chat_more, null);
        initViews();
    }

    private void initViews() {
        blackText = (TextView) contentView.findViewById(R.id.tv_black);
        unblackText = (TextView) contentView.findViewById(R.id.tv_black_move);
        remarksLayout = (LinearLayout) contentView.findViewById(R.id.lt_remarks);

        blackText.setOnClickListener(this);
        unblackText.setOnClickListener(this);
        remarksLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_black) {
            // The IM blacklist is changed first. Only on success are the entries swapped and
            // setBlackRunnable queued; an error only shows the error message and closes the menu.
            RongIMClient.getInstance().addToBlacklist(toUid, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    ToastUtil.show(activity.getResources().getString(R.string.black_succer));
                    popupWindow.dismiss();
                    // After a successful block, blackText is hidden and unblackText becomes
                    // visible, as the blacklist status would show.
                    blackText.setVisibility(View.GONE);
                    unblackText.setVisibility(View.VISIBLE);
                    handler.post(setBlackRunnable);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    ToastUtil.show(errorCode.msg);
                    popupWindow.dismiss();
                }
            });

        } else if (view.getId() == R.id.tv_black_move) {
            RongIMClient.getInstance().removeFromBlacklist(toUid, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    ToastUtil.show(activity.getResources().getString(R.string.black_succer_more));
                    popupWindow.dismiss();
                    // The mirror case: after unblocking, unblackText is hidden and blackText
                    // becomes visible.
                    unblackText.setVisibility(View.GONE);
                    blackText.setVisibility(View.VISIBLE);
                    handler.post(setBlackRunnable);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    ToastUtil.show(errorCode.msg);
                    popupWindow.dismiss();
                }
            });
        } else if (view.getId() == R.id.lt_remarks) {
            Intent intent = new Intent(activity, EditNameRemarksActivity.class);
            // The target user id is passed under "NameRemark" for the remarks screen.
            intent.putExtra("NameRemark", toUid);
            activity.startActivity(intent);
            popupWindow.dismiss();
        }
    }

    /**
     * Returns this so it can be chained before show. For admin "1" only the remarks entry is
     * shown. Any other value, including null, hides remarks and lets the blacklist status pick
     * which block entry appears.
     */
    public MenuPopuwWindow setIsAdmin(String isAdmin, String toUid) {
        this.toUid = toUid;
        if (TextUtils.equals(isAdmin, "1")) {
            blackText.setVisibility(View.GONE);
            unblackText.setVisibility(View.GONE);
            remarksLayout.setVisibility(View.VISIBLE);
        } else {
            remarksLayout.setVisibility(View.GONE);
            RongIMClient.getInstance().getBlacklistStatus(toUid, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                @Override
                public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                    // A user already on the list is offered unblock; any other status is offered
                    // block.
                    if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                        unblackText.setVisibility(View.VISIBLE);
                        blackText.setVisibility(View.GONE);
                    } else {
                        blackText.setVisibility(View.VISIBLE);
                        unblackText.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {

                }
            });
        }
        return this;
    }


    public void show(View view) {
        // A new focusable window is created on every call, with content sized to wrap, and
        // anchored below the given view.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(view);
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Dims the activity to alpha 0.8 while the menu is open. The listener below restores 1.0
        // using the same params object.
        params.alpha = 0.8f;
        activity.getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });
    }
}

/*
 * Bottom sheet shown to a viewer who has no fans medal yet. It reads liveUid, toUid and stream
 * from the fragment arguments. It then fetches user info and shows the avatar from the first
 * returned entry. The open button dismisses the sheet and opens the gift window of the hosting
 * activity. onDestroy cancels the pending user request and releases the avatar image.
 */
package com.pelbelia.live.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveAudienceActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 还未开通粉丝勋章的弹窗
 */
public class LiveFansMedalDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    private ImageView avatarView;
    private TextView medalNameView;
    private View openMedalButton;
    private String liveUid;
    private String toUid;
    private String stream;

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_fans_medal;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // The window takes the full width and wraps its content height. It sits at the bottom of
        // the screen and uses the bottom-to-top animation.
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.bottomToTopAnim);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // If the arguments are missing, or liveUid or toUid is empty, no views are bound and no
        // request is sent, so the sheet shows its bare layout.
        if (bundle == null) {
            return;
        }
        liveUid = bundle.getString("liveUid");
        toUid = bundle.getString("toUid");
        if (TextUtils.isEmpty(liveUid) || TextUtils.isEmpty(toUid)) {
            return;
        }
        // stream is read only after both ids pass the check, and it is only stored here.
        stream = bundle.getString("stream");
        avatarView = (ImageView) rootView.findViewById(R.id.avatar);
        medalNameView = rootView.findViewById(R.id.tvMedalName);
        openMedalButton = rootView.findViewById(R.id.btn_open_fans_medal);
        // Only the open button gets a listener. The method reference routes its clicks through
        // onClick's id check.
        openMedalButton.setOnClickListener(this::onClick);
        loadData();
    }

    private void loadData() {
        // Passes toUid first, then liveUid. The avatar is updated only when code is 0 and info has
        // at least one entry.
        LiveHttpUtil.getLiveUser(toUid, liveUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    if (info.length > 0) {
                        showAvatar(info[0]);
                    }
                }
            }
        });
    }

    private void showAvatar(String data) {
        // The first info entry is turned into an object, and its "avatar" field gives the image to
        // load.
        JSONObject obj = JSON.parseObject(data);
        ImgLoader.displayAvatar(context, obj.getString("avatar"), this.avatarView);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_close) {
            dismiss();
        } else if (i == R.id.btn_open_fans_medal) {
            dismiss();
            // dismiss runs first, and then the context is cast directly, so the fragment must be
            // hosted by a LiveAudienceActivity or the cast throws.
            LiveAudienceActivity activity = ((LiveAudienceActivity) context);
            activity.openGiftWindow();
        }
    }

    @Override
    public void onDestroy() {
        // The outstanding request is cancelled by its "getLiveUser" name before the view it would
        // update is released.
        LiveHttpUtil.cancel("getLiveUser");
        if (avatarView != null) {
            // Clearing the loader's request and the drawable drops the image before the field is
            // nulled.
            ImgLoader.clear(context, avatarView);
            avatarView.setImageDrawable(null);
        }
        avatarView = null;
        super.onDestroy();
    }

}

/*
 * Hosts one SystemMessageViewHolder for a message thread and keeps the thread's parameters and the
 * holder in public static fields that every instance shares. main copies the intent extras into
 * those statics, maps type "-2" to type "-1" with subType "-2", and builds and loads the holder.
 * getNewMsg and getWithdrawMsg pass incoming and recalled messages to the holder while uid is not
 * empty. onResume points the statics back at this screen's thread and holder. Picker results
 * arrive in onActivityResult and are handed to the holder; onDestroy releases this screen's holder
 * and clears uid and title while the statics are still this screen's.
 */
package com.pelbelia.live.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.pelbelia.common.Constants;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.ImageEntity;
import com.pelbelia.live.R;
import com.pelbelia.live.views.SystemMessageViewHolder;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.ArrayList;

/**
 * 系统消息
 */

public class SystemMessageActivity extends AbsActivity {

    public static SystemMessageViewHolder viewHolder;
    public static String type;
    /**
     * Reset on every main call: "-2" when the screen was opened with type "-2", otherwise "0".
     */
    public static String subType = "0";
    public static String uid;
    public static String title;
    public static String headImg;

    private SystemMessageViewHolder mViewHolder;
    private String mType, mSubType, mUid, mTitle, mHeadImg;

    public static void forward(Context context, String type, String uid, String title, String headImg) {
        context.startActivity(new Intent(context, SystemMessageActivity.class).putExtra("type", type).putExtra("uid", uid).putExtra("title", title).putExtra("headImg", headImg));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sys_msg;
    }

    public void getNewMsg(Message message) {
        if (viewHolder != null) {
            // onDestroy sets uid to "", which stops forwarding after the screen closes, while the
            // static viewHolder stays assigned.
            if(!"".equals(uid)){
                viewHolder.intoMsg(message);
            }

        }
    }

    //收到撤回消息
    public void getWithdrawMsg(int messageId) {
        if (viewHolder != null) {
            if(!"".equals(uid)){
                viewHolder.withdrawMsg(messageId);
            }

        }
    }

    @Override
    protected void main() {
        Constants.y = "";
        Constants.z = "";

        // For example, type "-2" becomes type "-1" with subType "-2", while type "5" stays "5"
        // with subType "0".
        if ("-2".equals(type = getIntent().getStringExtra("type"))) {
            type = "-1";
            subType = "-2";
        } else {
            subType = "0";
        }


        uid = getIntent().getStringExtra("uid");
        title = getIntent().getStringExtra("title");
        headImg = getIntent().getStringExtra("headImg");

        viewHolder = new SystemMessageViewHolder(mContext, (ViewGroup) findViewById(R.id.root), this);
        viewHolder.addToParent();
        viewHolder.loadData();
        mViewHolder = viewHolder;
        mType = type;
        mSubType = subType;
        mUid = uid;
        mTitle = title;
        mHeadImg = headImg;

        init();

        viewHolder.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mViewHolder != null) {
            viewHolder = mViewHolder;
            type = mType;
            subType = mSubType;
            uid = mUid;
            title = mTitle;
            headImg = mHeadImg;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With request code 1 all selected images are sent through
        // getPiclist; with 2 only the first entry is sent, as a video.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<ImageEntity> result = data.getParcelableArrayListExtra("EXTRA_RESULT");
                handleSelectResult(requestCode, result);
            }
        }
    }

    private void handleSelectResult(int requestCode, ArrayList<ImageEntity> result) {
        // The holder's selection is replaced, not appended to, so each result stands on its own.
        viewHolder.selectedImages.clear();
        viewHolder.selectedImages.addAll(result);

        Log.i("Log", "mSystemMessageViewHolder.mSelectImages=" + viewHolder.selectedImages.size());
        if (viewHolder.selectedImages.size() > 0) {
            if (requestCode == 1) {//发送图片
                Log.i("Log", "发送图片");
                viewHolder.getPiclist();
            } else if (requestCode == 2) {//发送视频
                Log.i("Log", "发送视频");
                viewHolder.mediaVideo(result.get(0).getPath());
            }
        }

    }

    @Override
    protected void onDestroy() {
        // This screen's holder is released before super.onDestroy; uid and title are reset only
        // while the statics still belong to this screen, and Constants s, t and u always.
        if (mViewHolder != null) {
            mViewHolder.release();
        }
        if (viewHolder == mViewHolder) {
            uid = "";
            title = "";
        }
        Constants.s = "";
        Constants.t = "";
        Constants.u = "";

        if ("-2".equals(subType)) {
        }
        super.onDestroy();
    }

    /*
     * Rong operation callback that logs one fixed message on success and another on failure, ignoring
     * the error code.
     */
    static class ClearUnreadCallback
    extends RongIMClient.OperationCallback {
        ClearUnreadCallback() {
        }

        @Override
        public void onSuccess() {
            Log.i("Log", "\u6e05\u9664\u672a\u8bfb\u6570\u6210\u529f");
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
            Log.i("Log", "\u6e05\u9664\u672a\u8bfb\u6570\u5931\u8d25");
        }
    }
}

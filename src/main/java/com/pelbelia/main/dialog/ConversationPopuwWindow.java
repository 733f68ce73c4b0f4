/*
 * A small popup with a single "delete" entry for a chat list item. The constructor inflates the
 * layout once and wires the click handler, setIsAdmin records which conversation is meant, and
 * show places the popup above the tapped view. Clicking delete removes that private conversation
 * through the IM SDK, shows a toast with the result and closes the popup.
 */
package com.pelbelia.main.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.live.R;

import io.rong.imkit.IMCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ConversationPopuwWindow implements View.OnClickListener {
    private Activity activity;
    private PopupWindow popupWindow;
    private View contentView;
    private TextView deleteView;
    private String targetId;

    public ConversationPopuwWindow(Activity activity) {
        this.activity = activity;
        // The content view is inflated once and reused by every popup that show creates.
        contentView = LayoutInflater.from(activity).inflate(R.layout.popwindow_chat_list, null);
        initView();
    }

    private void initView() {
        deleteView = (TextView) contentView.findViewById(R.id.tv_black);
        deleteView.setText("删除");
        deleteView.setOnClickListener(this);
    }

    /**
     * Stores the conversation target id that onClick will remove. It has to be set before the
     * delete entry is tapped.
     */
    public ConversationPopuwWindow setIsAdmin(String targetId) {
        this.targetId = targetId;
        return this;
    }

    /**
     * show must be called before any click, because onClick dismisses the popupWindow assigned
     * here.
     */
    public void show(View v) {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int[] intLocation = new int[2];
        v.getLocationOnScreen(intLocation);
        // Setting a background drawable lets the focusable popup close on outside touches and back
        // presses.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The content is measured with UNSPECIFIED specs so its size is known before showing.
        // Example: an anchor at x=100 with width 200 and a popup 80 wide gives 100+100-40=160,
        // centring the popup, and y is the anchor top minus the popup height.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, intLocation[0] + v.getWidth() / 2 - width / 2, intLocation[1] - height);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_black) {
            Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
            IMCenter.getInstance().removeConversation(conversationType, targetId, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    ToastUtil.show("删除成功");
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    ToastUtil.show(e.msg);
                }
            });
            // The popup closes right away without waiting for the asynchronous removal result.
            popupWindow.dismiss();
        }
    }
}

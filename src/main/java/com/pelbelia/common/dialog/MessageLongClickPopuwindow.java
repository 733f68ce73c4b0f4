/*
 * Popup window shown above a long-pressed chat message, with copy, recall and quote rows. The
 * constructor inflates the layout once and routes clicks on all three rows to onClick. setMessage
 * must be called before any click, because it stores the message that copy and recall use, and it
 * hides the rows that do not apply. show builds a new PopupWindow around the same content view on
 * each call and places it centred just above the pressed view.
 */
package com.pelbelia.common.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.ToastUtil;

import io.rong.imkit.IMCenter;
import io.rong.imkit.MessageItemLongClickActionManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;

/**
 * 描述: 消息长按弹窗操作 <br>
 * 功能: 消息长按弹窗操作
 */
public class MessageLongClickPopuwindow implements View.OnClickListener{

    private View contentView;
    private LinearLayout copyLayout,withdrawLayout,quoteLayout;
    private PopupWindow popupWindow;
    private Message message;
    private Activity activity;

    public MessageLongClickPopuwindow(Activity activity) {
        this.activity = activity;
        contentView = LayoutInflater.from(activity).inflate(R.layout.view_message_long_click, null);
        bindClickListeners();
    }

    /*复制文本消息*/
    private void copyMessageText() {
        // Only TextMessage content is copied. For any other content type nothing reaches the
        // clipboard and no toast appears, although onClick still dismisses the popup.
        if (message.getContent() instanceof TextMessage) {
            TextMessage text = (TextMessage) message.getContent();
            ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData plainText = ClipData.newPlainText("text", text.getContent());
            clip.setPrimaryClip(plainText);
            ToastUtil.show(activity.getString(R.string.copy_success));
        }
    }

    /*绑定点击事件*/
    private void bindClickListeners() {
        copyLayout = contentView.findViewById(R.id.copy_linear);
        copyLayout.setOnClickListener(this);
        withdrawLayout = contentView.findViewById(R.id.withdraw_linear);
        withdrawLayout.setOnClickListener(this);
        quoteLayout = contentView.findViewById(R.id.quote_linear);
        quoteLayout.setOnClickListener(this);
    }

    /*撤回消息*/
    private void withdrawMessage() {
        // The recall is asynchronous. onClick dismisses the popup as soon as this call returns, so
        // the success or error toast and the draft clearing happen after the window is already
        // gone.
        IMCenter.getInstance().recallMessage(message,"撤回成功", new RongIMClient.ResultCallback<RecallNotificationMessage>() {
            @Override
            public void onSuccess(RecallNotificationMessage recallNotificationMessage) {
                ToastUtil.show(activity.getString(R.string.withdraw_success));
                //清除草稿
                IMCenter.getInstance().clearTextMessageDraft(message.getConversationType(), message.getTargetId(),null);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtil.show(errorCode.msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.copy_linear) {
            copyMessageText();
            // Copy and recall close the popup after acting.
            popupWindow.dismiss();
        }
        else if (v.getId() == R.id.withdraw_linear) {
            withdrawMessage();
            popupWindow.dismiss();
        }
        else if (v.getId() == R.id.quote_linear) {
            Log.e("",""+MessageItemLongClickActionManager.getInstance().getMessageItemLongClickActions().size());
        }
    }

    /**
     * 长按的消息
     */
    public MessageLongClickPopuwindow setMessage(Message message){
        this.message = message;

        long sentTime = message.getSentTime();
        Log.e("MessageLongClick ","sentTime:"+sentTime);
        Log.e("MessageLongClick ","currentTimeMillis:"+System.currentTimeMillis());
        Log.e("MessageLongClick ","秒:"+(System.currentTimeMillis() - sentTime) / 1000);

        // Recall is offered for 120 seconds after sending. A message sent 150000 ms ago gives 150
        // > 120, so the recall row is hidden. Because of integer division, 120999 ms still counts
        // as 120 s and the row stays visible.
        long withdrawSeconds = 120;
        if ((System.currentTimeMillis() - sentTime) / 1000 > withdrawSeconds) {
            withdrawLayout.setVisibility(View.GONE);
        }

        IMLoginModel userInfo = IMLoginManager.get(activity).getUserInfo();
        // The sender id is compared with the logged-in user's id converted to a string, so
        // messages from other users never show the recall row.
        if(!message.getSenderUserId().equals(String.valueOf(userInfo.getId()))){
            withdrawLayout.setVisibility(View.GONE);
        }

        // "RC:TxtMsg" is the object name of a text message. The copy row appears only for those
        // messages, matching the instanceof check in copyMessageText.
        if (!message.getObjectName().equals("RC:TxtMsg")) {
            copyLayout.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * 显示
     * @param view 点击长按消息的这个view 用于测量自身的宽高来给copy弹窗定位
     */
    public void show(View view) {
        //创建 popupWindow对象
        popupWindow = new PopupWindow(contentView,WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT,true);

        //获取长按消息view左上角坐标
        int[] arr = new int[2];
        // Fills arr with the on-screen x and y of the pressed view's top-left corner.
        view.getLocationOnScreen(arr);

        //设置弹窗背景为BitmapDrawable
        //点击弹窗外其他地方也能隐藏弹窗
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //计算copy弹窗的宽度要先测量自身
        //并且弹窗显示就会固定在长按消息的上方
        contentView.measure(0,0);
        // measure(0,0) passes UNSPECIFIED specs, so the measured size is the content's natural
        // wrap size, taken before the window has been shown.
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        // Worked example: a view at x=100 with width 400 and a popup width of 200 gives x = 100 +
        // 200 - 100 = 200, which centres the popup over the view. y is the view's top minus the
        // popup height, so the popup sits directly above the view.
        popupWindow.showAtLocation(view,Gravity.NO_GRAVITY, (arr[0] + view.getWidth() / 2 - popupWidth / 2) , arr[1] - popupHeight);
    }
}

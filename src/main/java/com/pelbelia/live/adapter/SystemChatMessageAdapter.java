/*
 * Shows the system-message channels of the message center and refreshes their unread counts when
 * one is opened. addDataAll fills the list, and binding draws the avatar, text, time and a count
 * badge and routes clicks to onMessageClick. A click records the channel type in currentType, asks
 * MessageIMManager for the channel list again, and navigates by link or type. The reply goes to
 * updateList, which reverses it, clears the badge of the recorded type and reports the summed
 * remaining count back to MessageIMManager.
 */
package com.pelbelia.live.adapter;

import com.facebook.appevents.AppEventsLogger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.activity.WebViewActivity;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.manager.imrongcloud.MessageIMManager;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.SystemMessageActivity;
import com.pelbelia.live.bean.ImUserBean;
import com.pelbelia.live.views.SystemChatMessageViewHolder;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

//消息中心的系统消息适配器
    public class SystemChatMessageAdapter extends RecyclerView.Adapter {

    private List<ImUserBean> items = new ArrayList<>();
    protected Activity activity;
    protected LayoutInflater inflater;
    /**
     * Empty at start, set to the clicked type by onMessageClick and reset to null by updateList,
     * so only the reply that follows a click clears a badge.
     */
    private String currentType = "";

    public SystemChatMessageAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void addDataAll(List<ImUserBean> lis) {
        items.clear();
        items.addAll(lis);
        notifyDataSetChanged();
    }

    private void updateList(List<ImUserBean> messages) {
        // Reverses the passed list in place before it becomes the rows.
        Collections.reverse(messages);
        items.clear();
        items.addAll(messages);
        notifyDataSetChanged();
        // Example: counts "3", "x" and "2", where "2" belongs to the clicked type, give 3; "x"
        // fails parsing and is skipped, and zero or negative counts add nothing.
        int count = 0;
        for (ImUserBean message : messages) {
            String msgNum = message.getNum();
            if (TextUtils.equals(currentType, message.getType())) {
                msgNum = null;
                // items holds these same objects, so clearing num here removes the badge when the
                // second notifyDataSetChanged below runs.
                message.setNum(null);
            }
            try {
                if (!TextUtils.isEmpty(msgNum) && Integer.parseInt(msgNum) > 0) {
                    count += Integer.parseInt(msgNum);
                }
            } catch (NumberFormatException ignored) {
            }
        }
        currentType=null;
        notifyDataSetChanged();
        MessageIMManager.get(activity).setSystemNumber(count);
    }

    private void openSystemMessage(Context context, String type, String topic, String title, String headImg) {
        context.startActivity(new Intent(context, SystemMessageActivity.class)
                .putExtra("type", type)
                .putExtra("uid", topic)
                .putExtra("title", title)
                .putExtra("headImg", headImg));
    }

    private void onMessageClick(View view, ImUserBean message) {
        currentType = message.getType();
        MessageIMManager.get(activity).getSystemMessages(new MessageIMManager.SystemMessagesHttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] messages) {
                if (code == 0) {
                    // Arrays.toString joins the strings as "[a, b]", which parses as a JSON array
                    // when each element is a JSON object; any nonzero code leaves the list
                    // unchanged.
                    updateList(JSON.parseArray(Arrays.toString(messages), ImUserBean.class));
                }
            }
        });
        // The Facebook event is logged only for the channel whose content equals this fixed label,
        // and it is logged before navigation.
        if ("在線客服".equals(message.getContent())) {
            AppEventsLogger.newLogger(activity).logEvent("FB_customer_service");
        }

        // A non-empty link always wins and opens WebViewActivity. Otherwise types "1", "2" and "3"
        // open SystemMessageActivity with an empty uid, and other types only trigger the refresh
        // above.
        if (!TextUtils.isEmpty(message.getLink()))
            activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", message.getLink()));
        else if ("1".equals(message.getType()) || "2".equals(message.getType())) {
            openSystemMessage(activity, message.getType(), "", message.getTitle(), "");
        } else if ("3".equals(message.getType())) {
            if (message.getLink() != null && !"".equals(message.getLink())) {
                WebViewActivity.forward(activity, message.getLink(), false);
            } else {
                openSystemMessage(activity, message.getType(), "", message.getTitle(), "");
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImUserBean message = items.get(position);
        SystemChatMessageViewHolder viewHolder = (SystemChatMessageViewHolder) holder;
        ImgLoader.displayWithError(activity, message.getImage(), viewHolder.avatarView, R.mipmap.chat_head_mo);
        // The fallback text depends on the row position: when content is empty, position 2 uses
        // chat_like, position 1 uses chat_action_no, and other rows show blank.
        if (position == 2) {
            viewHolder.msgView.setText(TextUtils.isEmpty(message.getContent()) ?
                    activity.getResources().getString(R.string.chat_like) : message.getContent());
        } else if (position == 1) {
            viewHolder.msgView.setText(TextUtils.isEmpty(message.getContent()) ?
                    activity.getResources().getString(R.string.chat_action_no) : message.getContent());
        } else {
            viewHolder.msgView.setText(TextUtils.isEmpty(message.getContent()) ? "" : message.getContent());
        }
        viewHolder.nameView.setText(message.getTitle());
        viewHolder.timeView.setText(message.getLastDate());
        String msgNum = message.getNum();
        // The badge hides for a null, empty or "0" count and otherwise shows the raw string.
        if (TextUtils.isEmpty(msgNum) || TextUtils.equals(msgNum, "0")) {
            viewHolder.redPointView.setVisibility(View.GONE);
        } else {
            viewHolder.redPointView.setVisibility(View.VISIBLE);
            viewHolder.redPointView.setText(msgNum);
        }
        viewHolder.setViewHolderOnClickListener((view, imUserBean) -> {
            onMessageClick(view, imUserBean);
        }, message);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SystemChatMessageViewHolder(inflater.inflate(R.layout.view_system_message_item, parent, false));
    }
}

/*
 * Lists system message entries as rows with an avatar, title, content preview, time and a capped
 * unread badge. Clicking a row records its type in currentType, posts a reload that fetches the
 * messages again through MessageIMManager, and opens either a web page or SystemMessageActivity.
 * When the reload succeeds, applyMessages reverses the fetched list, replaces the rows, clears the
 * count of the clicked type and reports the sum of the remaining counts back to MessageIMManager.
 * upDataMessage merges one incoming message into the row of the same type.
 */
package com.pelbelia.main.adapter;

import com.facebook.appevents.AppEventsLogger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.activity.WebViewActivity;
import com.pelbelia.common.bean.ImUserInfoModel;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.manager.imrongcloud.MessageIMManager;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.SystemMessageActivity;
import com.pelbelia.live.bean.ImUserBean;
import com.pelbelia.main.views.SystemMessageViewHolder;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SystemMessageAdapter extends RecyclerView.Adapter {
    protected Activity activity;
    protected LayoutInflater inflater;
    /**
     * Rows in display order; replaced as a whole by applyMessages and by addDataAll.
     */
    private List messages = new ArrayList();
    private Handler handler = new Handler();
    /**
     * Type of the last clicked row; the next applyMessages reads it and then resets it to null, so
     * later reloads clear nothing.
     */
    private String currentType = "";
    private Runnable loadMessagesTask = new Runnable() {
        @Override
        public void run() {
            // Only code 0 is applied; any other result leaves the current rows untouched.
            MessageIMManager.get(activity).getSystemMessages(new MessageIMManager.SystemMessagesHttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] array) {
                    if (code == 0) { // 获取成功
                        // Arrays.toString joins the element strings inside brackets, separated by
                        // commas, and that text is parsed as one JSON array of ImUserBean.
                        List<ImUserBean> messages = JSON.parseArray(Arrays.toString(array), ImUserBean.class);
                        applyMessages(messages);
                    }
                }
            });
        }
    };

    public SystemMessageAdapter(Activity context) {
        activity = context;
        inflater = LayoutInflater.from(activity);
    }

    private void applyMessages(List<ImUserBean> msgs) {
        // Reverses the caller's list in place before copying it, so rows appear in the opposite
        // order from the fetch.
        Collections.reverse(msgs);
        messages.clear();
        messages.addAll(msgs);
        notifyDataSetChanged();
        // 重置阅读状态
        int totalNumber = 0;
        for (Object obj : messages) {
            ImUserBean bean = (ImUserBean) obj;
            String num = bean.getNum();
            // The clicked type has its count cleared and is left out of the total, since the user
            // has just opened it.
            if (TextUtils.equals(currentType, bean.getType())) {
                bean.setNum(null);
            } else {
                try {
                    // Empty, zero, negative or non-numeric counts add nothing; for example, counts
                    // "3", "abc" and "5" on other types give a total of 8.
                    if (!TextUtils.isEmpty(num) && Integer.parseInt(num) > 0) {
                        totalNumber += Integer.parseInt(num);
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }
        currentType = null;
        notifyDataSetChanged();
        MessageIMManager.get(activity).setSystemNumber(totalNumber);
    }

    /**
     * Replaces the rows exactly as given, without reversing them or recomputing the total count.
     */
    public void addDataAll(List<ImUserBean> messages) {
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImUserBean message = (ImUserBean) messages.get(position);
        SystemMessageViewHolder viewHolder = (SystemMessageViewHolder) holder;
        ImgLoader.displayWithError(activity, message.getImage(), viewHolder.avatar, R.mipmap.chat_head_mo);
        // Positions 1 and 2 fall back to their own placeholder strings when the content is empty;
        // other positions show empty text.
        if (position == 2) {
            viewHolder.msgText.setText(TextUtils.isEmpty(message.getContent()) ? activity.getResources().getString(R.string.chat_like) : message.getContent());
        } else if (position == 1) {
            viewHolder.msgText.setText(TextUtils.isEmpty(message.getContent()) ? activity.getResources().getString(R.string.chat_action_no) : message.getContent());
        } else {
            viewHolder.msgText.setText(TextUtils.isEmpty(message.getContent()) ? "" : message.getContent());
        }
        viewHolder.nameText.setText(message.getTitle());
        viewHolder.timeText.setText(message.getLastDate());
        String number = message.getNum();
        // A missing or "0" count hides the badge; a count above 99 reads "99+", so "150" shows as
        // "99+" while "42" shows as is.
        if (TextUtils.isEmpty(number) || TextUtils.equals(number, "0")) {
            viewHolder.redPoint.setVisibility(View.GONE);
        } else {
            int num = Integer.parseInt(number);
            if (num > 99) {
                viewHolder.redPoint.setText("99+");
            } else {
                viewHolder.redPoint.setText(number);
            }
            viewHolder.redPoint.setVisibility(View.VISIBLE);
        }
        // The holder receives the message together with the handler, so a click acts on the bean
        // bound to this row at this time.
        viewHolder.setViewHolderOnClickListener(this::handleMessageClick, message);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SystemMessageViewHolder(inflater.inflate(R.layout.view_system_message_item, parent, false));
    }

    /**
     * The uid argument is sent as the uid extra; the callers here always pass empty strings for it
     * and for the head image.
     */
    private void startSystemMessageActivity(Context context, String type, String uid, String title, String headImg) {
        context.startActivity(new Intent(context, SystemMessageActivity.class)
                .putExtra("type", type).putExtra("uid", uid).putExtra("title", title).putExtra("headImg", headImg));
    }

    private void handleMessageClick(View view, ImUserBean message) {
        // currentType must be set before the reload is posted, because applyMessages reads it to
        // decide which count to clear.
        currentType = message.getType();
        handler.post(loadMessagesTask);
        // Only a row whose title equals this fixed string logs the customer-service event; the
        // navigation below runs either way.
        if (message.getTitle().equals("在線客服")) {
            AppEventsLogger.newLogger(activity).logEvent("FB_customer_service");
        }
        // A non-empty link always takes priority over the type, opening the web view with the link
        // as the url extra.
        if (!TextUtils.isEmpty(message.getLink())) {
            activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", message.getLink()));
        } else if ("1".equals(message.getType()) || "2".equals(message.getType())) {
            startSystemMessageActivity(activity, message.getType(), "", message.getTitle(), "");
        } else if ("3".equals(message.getType())) {
            if (message.getLink() != null && !"".equals(message.getLink())) {
                WebViewActivity.forward(activity, message.getLink(), false);
            } else {
                startSystemMessageActivity(activity, message.getType(), "", message.getTitle(), "");
            }
        }
    }

    public void upDataMessage(ImUserInfoModel mes) {
        // Every row of the same type takes the incoming fields; a type with no row is ignored, and
        // no new row is added.
        for (ImUserBean temp : (List<ImUserBean>) messages) {
            if (TextUtils.equals(temp.getType(), mes.getType())) {
                // The count comes from the row's own addNumber(1) rather than from the model, and
                // the type is rewritten with the same value that matched.
                temp.setContent(mes.getContent())
                        .setIsDelet(mes.getIsDelet())
                        .setRemarks(mes.getRemarks())
                        .setIs_admin(mes.getIsAdmin())
                        .set_method_(mes.getMethod())
                        .setAddtime(mes.getAddtime())
                        .setImage(mes.getImage())
                        .setLink(mes.getLink())
                        .setNum(temp.addNumber(1))
                        .setTitle(mes.getTitle())
                        .setType(mes.getType())
                        .setUserId(mes.getUserId());
            }
        }
        notifyDataSetChanged();
    }
}

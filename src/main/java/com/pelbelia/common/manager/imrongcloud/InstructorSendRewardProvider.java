/*
 * Shows InstructorSendReward messages in a RongCloud conversation list using the
 * view_instructor_send_reward layout. Binding parses the message's JSON content into an
 * InstructorSendRewardModel and loads its image into live_bg. The summary text is the model's
 * admin nickname followed by the bonus_message string.
 */
package com.pelbelia.common.manager.imrongcloud;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.InstructorSendRewardModel;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class InstructorSendRewardProvider extends BaseMessageItemProvider<InstructorSendReward> {
    private Context context;
    /**
     * Kept between getSummarySpannable calls, so a message with empty content reuses the nickname
     * from the previous summary.
     */
    private String adminNickname = "";

    public InstructorSendRewardProvider(Context context) {
        this.context = context;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        return  ViewHolder.createViewHolder(context, parent, R.layout.view_instructor_send_reward);
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof InstructorSendReward;
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, InstructorSendReward content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Only InstructorSendReward content is bound; any other content leaves the holder
        // untouched.
        if (message.getMessage().getContent() instanceof InstructorSendReward) {
            InstructorSendReward withDrawMessageContent = (InstructorSendReward) message.getMessage().getContent();
            Gson gson = new Gson();
            // Content must be JSON for InstructorSendRewardModel, and its img value becomes the
            // image Uri.
            InstructorSendRewardModel sendVideoCallTime = gson.fromJson(withDrawMessageContent.getContent(), InstructorSendRewardModel.class);
            if (sendVideoCallTime == null) return;
            Uri uri = Uri.parse(sendVideoCallTime.getImg());
            holder.setImageUri(R.id.live_bg,uri);

        }
    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, InstructorSendReward content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Returning false leaves the click unconsumed.
        return false;
    }

    @Override
    public Spannable getSummarySpannable(Context context, InstructorSendReward content) {
        if(content != null && !TextUtils.isEmpty(content.getContent())){
            Gson gson = new Gson();
            InstructorSendRewardModel sendVideoCallTime = gson.fromJson(content.getContent(), InstructorSendRewardModel.class);
            adminNickname = sendVideoCallTime.getAdminNickname();
            // A missing nickname becomes an empty string, so the summary is then just the
            // bonus_message text.
            adminNickname = TextUtils.isEmpty(adminNickname) ? "" : adminNickname;
        }
        String toolTip = adminNickname + this.context.getString(R.string.bonus_message);
        return new SpannableString(toolTip);
    }
}

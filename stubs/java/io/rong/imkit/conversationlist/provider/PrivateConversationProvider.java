// Stand-in for RongCloud IMKit's PrivateConversationProvider (io.rong.imkit.conversationlist.provider), not served by any registry: a plain two-line row (name; last message and unread count).
package io.rong.imkit.conversationlist.provider;

import android.view.ViewGroup;

import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * Rows use a stock two-line layout: the cached or provided user name, else the target id, then the
 * latest message plus any unread count. A click the behaviour listener leaves unhandled opens the
 * conversation.
 */
public class PrivateConversationProvider implements IViewProvider<BaseUiConversation> {
    @Override
    public boolean isItemViewType(BaseUiConversation item) {
        return item.mCore.getConversationType() == Conversation.ConversationType.PRIVATE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(parent.getContext(), parent, android.R.layout.simple_list_item_2);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, BaseUiConversation item, int position, List<BaseUiConversation> list, IViewProviderListener<BaseUiConversation> listener) {
        Conversation c = item.mCore;
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(c.getTargetId());
        holder.setText(android.R.id.text1, user == null ? c.getTargetId() : user.getName());
        holder.setText(android.R.id.text2, c.getLatestMessage() + (c.getUnreadMessageCount() > 0 ? " (" + c.getUnreadMessageCount() + ")" : ""));
        ConversationListBehaviorListener behavior = RongIM.getConversationListBehaviorListener();
        holder.getConvertView().setOnClickListener(v -> {
            if (behavior == null || !behavior.onConversationClick(v.getContext(), v, item)) {
                RouteUtils.routeToConversationActivity(v.getContext(), c.getConversationType(), c.getTargetId(), null);
            }
        });
        holder.getConvertView().setOnLongClickListener(v -> behavior != null && behavior.onConversationLongClick(v.getContext(), v, item));
    }
}

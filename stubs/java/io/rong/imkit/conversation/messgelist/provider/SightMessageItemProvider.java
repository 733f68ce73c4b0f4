// Stand-in for RongCloud Sight's SightMessageItemProvider (io.rong.imkit.conversation.messgelist.provider), not served by any registry: a plain row naming the video.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.message.SightMessage;

import java.util.List;

/**
 * Rows show only the media URL as text, clicks do nothing, and the summary is a fixed label.
 */
public class SightMessageItemProvider extends BaseMessageItemProvider<SightMessage> {
    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext(), new TextView(parent.getContext()));
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, SightMessage sightMessage, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        ((TextView) holder.getConvertView()).setText(String.valueOf(sightMessage.getMediaUrl()));
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, SightMessage sightMessage, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof SightMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, SightMessage sightMessage) {
        return new SpannableString("[Sight]");
    }
}

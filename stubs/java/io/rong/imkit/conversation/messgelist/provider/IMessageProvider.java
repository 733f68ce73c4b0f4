// Stand-in for RongCloud IMKit's IMessageProvider (io.rong.imkit.conversation.messgelist.provider), not served by any registry: a message row type and its summary.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imlib.model.MessageContent;

public interface IMessageProvider<T extends MessageContent> extends IViewProvider<UiMessage> {
    Spannable getSummarySpannable(Context context, T content);
}

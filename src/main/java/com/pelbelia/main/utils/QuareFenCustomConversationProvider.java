/*
 * Draws private-chat rows as the base provider does, then recolours each row's background from the
 * conversation's pinned flag.
 */
package com.pelbelia.main.utils;

import android.graphics.Color;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;

import java.util.List;

/**
 * Private chat rows; the pinned ones (the user's instructor) stand out with a tinted background.
 */
public class QuareFenCustomConversationProvider extends PrivateConversationProvider {

    @Override
    public void bindViewHolder(ViewHolder holder, BaseUiConversation item, int position, List<BaseUiConversation> list,
                               IViewProviderListener<BaseUiConversation> listener) {
        super.bindViewHolder(holder, item, position, list, listener);
        // The background is set on every bind, including the transparent case, because a recycled
        // row view would otherwise keep the tint of a pinned conversation it showed earlier.
        holder.getConvertView().setBackgroundColor(item.mCore.isTop() ? Color.parseColor("#FFF8E1") : Color.TRANSPARENT);
    }
}

/*
 * Shapes the data behind the conversation list: only private conversations are declared supported,
 * and any conversation whose target id is "__system__" is dropped before display.
 */
package com.pelbelia.main.utils;

import android.text.TextUtils;

import io.rong.imkit.config.DataProcessor;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation list holds private chats only; the "__system__" account's messages are shown
 * as system messages instead.
 */
public class QuareFenMessageProcessor implements DataProcessor<Conversation> {

    @Override
    public Conversation.ConversationType[] supportedTypes() {
        return new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE};
    }

    @Override
    public List<Conversation> filtered(List<Conversation> data) {
        // A new list is built, so the input list is left unchanged; an empty input gives an empty
        // result. TextUtils.equals counts a null target id as unequal, so such conversations are
        // kept.
        List<Conversation> list = new ArrayList<>();
        for (Conversation conversation : data) {
            if (!TextUtils.equals(conversation.getTargetId(), "__system__")) {
                list.add(conversation);
            }
        }
        return list;
    }
}

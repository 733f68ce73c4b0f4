// Stand-in for RongCloud IMKit's UiMessage (io.rong.imkit.model), not served by any registry: only the members this app calls.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class UiMessage {
    private final Message message;

    public UiMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}

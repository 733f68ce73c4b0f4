// Stand-in for RongCloud IMKit's MessageItemLongClickActionManager (io.rong.imkit), not served by any registry: only the members this app calls.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

public class MessageItemLongClickActionManager {
    private static final MessageItemLongClickActionManager instance = new MessageItemLongClickActionManager();
    private final List<Object> actions = new ArrayList<>();

    public static MessageItemLongClickActionManager getInstance() {
        return instance;
    }

    public List<Object> getMessageItemLongClickActions() {
        return actions;
    }
}

/*
 * Immutable pair of an int type and a target stream string, both set only in the constructor and
 * read through getters.
 */
package com.pelbelia.live.event;

public class LinkMicTxMixStreamEvent {
    private int type;

    public LinkMicTxMixStreamEvent(int type, String toStream) {
        this.type = type;
        this.toStream = toStream;
    }

    public String getToStream() {
        return toStream;
    }

    public int getType() {
        return type;
    }

    private String toStream;
}

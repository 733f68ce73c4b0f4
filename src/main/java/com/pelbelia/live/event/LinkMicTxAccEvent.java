/*
 * Immutable one-flag holder: linkMic is fixed at construction and has no setter.
 */
package com.pelbelia.live.event;

public class LinkMicTxAccEvent {
    private boolean linkMic;

    public LinkMicTxAccEvent(boolean linkMic) {
        this.linkMic = linkMic;
    }

    public boolean isLinkMic() {
        return linkMic;
    }
}

package com.pelbelia.common.event;

/**
 * Closes the open popups; with an id, only the one tagged with it.
 */
public class ClosePopupDialogEvent {
    private String id;

    public String getId() {
        return id;
    }
}

/*
 * Holds an id, a title and an interactionID, each set through a chained setter that returns this.
 * id and title start null, while interactionID starts at 0. A reader sees 0 when interactionID was
 * never set.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;

public class SudGameListEvent extends BaseModel {
    private String id;
    private String title;
    private long interactionID=0;

    public String getId() {
        return id;
    }

    public long getInteractionID() {
        return interactionID;
    }

    public String getTitle() {
        return title;
    }

    public SudGameListEvent setId(String id) {
        this.id = id;
        return this;
    }

    public SudGameListEvent setInteractionID(long interactionID) {
        this.interactionID = interactionID;
        return this;
    }

    public SudGameListEvent setTitle(String title) {
        this.title = title;
        return this;
    }
}

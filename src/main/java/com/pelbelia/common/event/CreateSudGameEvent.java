/*
 * Holds a title, an id and an interaction ID, each with a setter that returns the instance for
 * chaining.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;

public class CreateSudGameEvent extends BaseModel {
    private String title;
    private String id;
    /**
     * Starts at 0, while title and id stay null until their setters are called.
     */
    private long interactionID = 0;

    public String getId() {
        return id;
    }

    public long getInteractionID() {
        return interactionID;
    }

    public String getTitle() {
        return title;
    }

    public CreateSudGameEvent setId(String id) {
        this.id = id;
        return this;
    }

    public CreateSudGameEvent setInteractionID(long interactionID) {
        this.interactionID = interactionID;
        return this;
    }

    public CreateSudGameEvent setTitle(String title) {
        this.title = title;
        return this;
    }
}

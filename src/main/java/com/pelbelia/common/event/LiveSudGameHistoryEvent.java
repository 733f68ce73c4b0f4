/*
 * Carries a type and a typeName as two separate strings, both null until set, plus an int index
 * that defaults to 0. Setters return this.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;

public class LiveSudGameHistoryEvent extends BaseModel {
    /**
     * type and typeName are set independently and nothing keeps them consistent, so a sender
     * should set both.
     */
    private String type;
    private String typeName;
    private int index;

    public int getIndex() {
        return index;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public LiveSudGameHistoryEvent setIndex(int index) {
        this.index = index;
        return this;
    }

    public LiveSudGameHistoryEvent setType(String type) {
        this.type = type;
        return this;
    }

    public LiveSudGameHistoryEvent setTypeName(String typeName) {
        this.typeName = typeName;
        return this;
    }
}

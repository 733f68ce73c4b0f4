/*
 * A plain event object carrying an id, a user nickname and an avatar together with a clear flag.
 * All four are set through the constructor and can be changed afterwards with void setters.
 */
package com.pelbelia.common.event;

/**
 * Does not extend BaseModel and has no Gson annotations. Its fields are protected, so subclasses
 * can read them directly.
 */
public class AnchorInfoEvent  {
    protected boolean clear;
    protected String id;
    protected String userNiceName;
    protected String avatar;

    /**
     * There is no no-argument constructor, so callers must supply all four values when creating
     * the event.
     */
    public AnchorInfoEvent(boolean clear, String id, String userNiceName, String avatar) {
        this.clear = clear;
        this.id = id;
        this.userNiceName = userNiceName;
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    public boolean isClear() {
        return clear;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setClear(boolean clear) {
        this.clear = clear;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    @Override
    public String toString() {
        // String fields are quoted, so a null value prints as null between the quotes.
        return "AnchorInfoEvent{" +
                "clear=" + clear +
                ", id='" + id + '\'' +
                ", userNiceName='" + userNiceName + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}

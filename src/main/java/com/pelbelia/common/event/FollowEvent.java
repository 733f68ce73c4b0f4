/*
 * Immutable pair of a user id and an int follow state, both fixed when it is constructed and only
 * read afterward.
 */
package com.pelbelia.common.event;

/**
 * Posted when the user follows (1) or unfollows (0) toUid.
 */
public class FollowEvent {
    private final String toUid;
    private final int isAttention;

    public FollowEvent(String toUid, int isAttention) {
        this.toUid = toUid;
        this.isAttention = isAttention;
    }

    public String getToUid() {
        return toUid;
    }

    public int getIsAttention() {
        return isAttention;
    }
}

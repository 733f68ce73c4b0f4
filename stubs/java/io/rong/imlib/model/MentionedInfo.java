// Stand-in for RongCloud IMLib's MentionedInfo (io.rong.imlib.model), not served by any registry: only the members this app calls.
package io.rong.imlib.model;

import java.util.List;

public class MentionedInfo {
    private final String type;
    private final List<String> userIdList;
    private final String mentionedContent;

    public MentionedInfo(String type, List<String> userIdList, String mentionedContent) {
        this.type = type;
        this.userIdList = userIdList;
        this.mentionedContent = mentionedContent;
    }

    public String getType() {
        return type;
    }

    public List<String> getMentionedUserIdList() {
        return userIdList;
    }

    public String getMentionedContent() {
        return mentionedContent;
    }
}

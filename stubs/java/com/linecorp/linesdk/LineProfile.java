// Stand-in for the LINE SDK (com.linecorp.linesdk) (served by Maven Central, but a sign-in service, so a plain stand-in here): only the members this app calls.
package com.linecorp.linesdk;

import android.net.Uri;

public class LineProfile {

    private final String userId;
    private final String displayName;
    private final Uri pictureUrl;

    public LineProfile(String userId, String displayName, Uri pictureUrl) {
        this.userId = userId;
        this.displayName = displayName;
        this.pictureUrl = pictureUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPictureUrl() {
        return pictureUrl;
    }
}

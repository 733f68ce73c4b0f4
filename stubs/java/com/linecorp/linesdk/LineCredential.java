// Stand-in for the LINE SDK (com.linecorp.linesdk) (served by Maven Central, but a sign-in service, so a plain stand-in here): only the members this app calls.
package com.linecorp.linesdk;

public class LineCredential {

    private final LineAccessToken accessToken;

    public LineCredential(LineAccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public LineAccessToken getAccessToken() {
        return accessToken;
    }
}

// Stand-in for the LINE SDK (com.linecorp.linesdk) (served by Maven Central, but a sign-in service, so a plain stand-in here): only the members this app calls.
package com.linecorp.linesdk;

public class LineAccessToken {

    private final String tokenString;

    public LineAccessToken(String tokenString) {
        this.tokenString = tokenString;
    }

    public String getTokenString() {
        return tokenString;
    }
}

// Stand-in for the LINE SDK (com.linecorp.linesdk), not served by Maven Central: only the members this app calls.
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

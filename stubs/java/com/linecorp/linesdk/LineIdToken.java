// Stand-in for the LINE SDK's LineIdToken (com.linecorp.linesdk) (served by Maven Central, but a sign-in service, so a plain stand-in here): only the members this app calls.
package com.linecorp.linesdk;

/** The signed ID token of a LINE login, equal to another with the same raw string. */
public class LineIdToken {
    private final String rawString;

    public LineIdToken(String rawString) {
        this.rawString = rawString;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LineIdToken && rawString.equals(((LineIdToken) o).rawString);
    }

    @Override
    public int hashCode() {
        return rawString.hashCode();
    }
}

// Stand-in for the LINE SDK's LineIdToken (com.linecorp.linesdk), not served by Maven Central: only the members this app calls.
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

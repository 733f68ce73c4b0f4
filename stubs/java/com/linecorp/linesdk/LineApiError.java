// Stand-in for the LINE SDK (com.linecorp.linesdk) (served by Maven Central, but a sign-in service, so a plain stand-in here): only the members this app calls.
package com.linecorp.linesdk;

public class LineApiError {

    private final String message;

    public LineApiError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "LineApiError{message='" + message + "'}";
    }
}

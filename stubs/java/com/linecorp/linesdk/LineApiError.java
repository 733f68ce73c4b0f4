// Stand-in for the LINE SDK (com.linecorp.linesdk), not served by Maven Central: only the members this app calls.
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

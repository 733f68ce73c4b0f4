// Stand-in for OkGo (com.lzy.okgo), not served by Maven Central: only the members this app calls. Requests go to OkHttp 3.
package com.lzy.okgo.model;

/** The converted body of a finished request, or the exception that ended it. */
public class Response<T> {
    private final T body;
    private final Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}

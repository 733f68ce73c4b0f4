// Stand-in for Twitter Kit (com.twitter.sdk.android.core), not served by Maven Central: only the members this app calls.
package com.twitter.sdk.android.core;

public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}

// Stand-in for Twitter Kit (com.twitter.sdk.android.core), not served by Maven Central: only the members this app calls.
package com.twitter.sdk.android.core;

public class TwitterAuthToken {

    public final String token;

    public TwitterAuthToken(String token) {
        this.token = token;
    }
}

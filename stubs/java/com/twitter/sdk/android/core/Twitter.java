// Stand-in for Twitter Kit (com.twitter.sdk.android.core), not served by Maven Central: only the members this app calls.
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter {

    public static void initialize(Context context) {
    }

    public static void initialize(TwitterConfig config) {
    }
}

// Stand-in for Twitter Kit (com.twitter.sdk.android.core), not served by Maven Central: only the members this app calls.
package com.twitter.sdk.android.core;

import android.content.Context;

public class TwitterConfig {

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder logger(DefaultLogger logger) {
            return this;
        }

        public Builder twitterAuthConfig(TwitterAuthConfig authConfig) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public TwitterConfig build() {
            return new TwitterConfig();
        }
    }
}

// Stand-in for the Facebook SDK (com.facebook), whose init fetches settings from its servers: only the members this app calls.
package com.facebook;

import android.content.Intent;

/**
 * The stand-in answers sign-in and share at once, so no result comes back through an activity.
 */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}

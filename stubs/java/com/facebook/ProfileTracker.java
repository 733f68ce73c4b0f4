// Stand-in for the Facebook SDK (com.facebook), whose init fetches settings from its servers: only the members this app calls.
package com.facebook;

/**
 * The stand-in sets the profile together with the access token, so a tracker is never told of a
 * later change.
 */
public abstract class ProfileTracker {

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void startTracking() {
    }

    public void stopTracking() {
    }
}

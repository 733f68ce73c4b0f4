// Stand-in for the Facebook SDK (com.facebook), whose init fetches settings from its servers: only the members this app calls.
package com.facebook;

import android.net.Uri;

public final class Profile {

    private static Profile current;
    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        current = profile;
    }

    public String getName() {
        return name;
    }

    /**
     * No picture: the service that would serve it can't be reached from here.
     */
    public Uri getProfilePictureUri(int width, int height) {
        return Uri.EMPTY;
    }
}

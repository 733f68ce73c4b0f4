// Stand-in for the Facebook SDK (com.facebook), whose init fetches settings from its servers: only the members this app calls.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;

/**
 * Signs in at once as the user below, as the service would for a user who accepts.
 */
public class LoginManager {

    static final String USER_ID = "100000000000001";
    static final String USER_NAME = "Facebook User";

    private static LoginManager instance;
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        AccessToken token = new AccessToken(USER_ID);
        AccessToken.setCurrentAccessToken(token);
        Profile.setCurrentProfile(new Profile(USER_ID, USER_NAME));
        if (callback != null) {
            callback.onSuccess(new LoginResult(token));
        }
    }
}

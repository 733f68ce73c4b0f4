// Stand-in for the Facebook SDK (com.facebook), whose init fetches settings from its servers: only the members this app calls.
package com.facebook.internal;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

/**
 * Shows nothing: show() answers the registered callback at once as for a user who shares.
 */
public abstract class FacebookDialogBase<CONTENT, RESULT> {

    private final RESULT result;
    private FacebookCallback<RESULT> callback;

    protected FacebookDialogBase(Activity activity, RESULT result) {
        this.result = result;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback) {
        this.callback = callback;
    }

    public boolean canShow(CONTENT content) {
        return true;
    }

    public void show(CONTENT content) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}

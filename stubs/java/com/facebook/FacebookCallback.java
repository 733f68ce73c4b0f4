// Stand-in for the Facebook SDK (com.facebook), whose init fetches settings from its servers: only the members this app calls.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}

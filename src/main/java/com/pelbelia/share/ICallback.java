/*
 * Callback that each platform's share method uses to report whether sharing succeeded or failed.
 */
package com.pelbelia.share;

public interface ICallback {
    void onSuccess();
    void onFailure();
}

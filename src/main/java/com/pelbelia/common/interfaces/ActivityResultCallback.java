/*
 * Handles an activity result: onSuccess gets the returned intent; onFailure defaults empty.
 */
package com.pelbelia.common.interfaces;

import android.content.Intent;

public abstract class ActivityResultCallback {

    public abstract void onSuccess(Intent intent);

    public void onFailure() {
    }
}

/*
 * Static factory that returns a new, unconfigured picture-in-picture parameter builder from the
 * Android framework.
 */
package com.pelbelia.live.activity;

import android.app.PictureInPictureParams;

public abstract class PictureInPictureHelper {
    public static PictureInPictureParams.Builder createBuilder() {
        return new PictureInPictureParams.Builder();
    }
}

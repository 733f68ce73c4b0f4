/*
 * The application context the beauty code reads its preferences and files with; FaceManager sets
 * it on the first setup.
 */
package com.pelbelia.faceunity.utils;

import android.content.Context;

public class FaceUnityData {
    public static Context context;
}

/*
 * Paths of the effect bundles the beauty features load. PluginManager points
 * BUNDLE_FACE_BEAUTIFICATION at the copy it unpacks, so it stays a plain static field.
 */
package com.pelbelia.faceunity.utils;

public class FaceUnityConfig {
    public static String BUNDLE_FACE_BEAUTIFICATION = "graphics/face_beautification.bundle";
    public static String BUNDLE_FACE_MAKEUP = "graphics/face_makeup.bundle";
    public static String BUNDLE_BODY_BEAUTY = "graphics/body_slim.bundle";
}

/*
 * DEFAULT applies the API's own beauty values; CUSTOM leaves them to the app.
 */
package io.agora.beautyapi.faceunity;

public enum BeautyPreset {
    CUSTOM, DEFAULT
}

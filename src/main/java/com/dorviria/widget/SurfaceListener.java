/*
 * Surface listener type that GLTextureView and its container accept.
 */
package com.dorviria.widget;

public interface SurfaceListener {
}

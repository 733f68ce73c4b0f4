/*
 * Touch handler type that the texture views accept and hand out.
 */
package com.dorviria.widget;

public interface TouchEventHandler {
}

/*
 * Empty abstract base type that declares no fields or methods.
 */
package com.pelbelia.live.views;

public abstract class AbsLiveViewBase {
}

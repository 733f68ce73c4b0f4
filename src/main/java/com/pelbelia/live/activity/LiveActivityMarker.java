/*
 * Empty abstract class with no members, fields or behavior of its own.
 */
package com.pelbelia.live.activity;

public abstract class LiveActivityMarker {
}

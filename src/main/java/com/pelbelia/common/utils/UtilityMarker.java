/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.pelbelia.common.utils;

public abstract class UtilityMarker {
}

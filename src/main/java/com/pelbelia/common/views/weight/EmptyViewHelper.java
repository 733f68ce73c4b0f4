/*
 * Declares an empty abstract class with no fields, constructors or methods.
 */
package com.pelbelia.common.views.weight;

public abstract class EmptyViewHelper {
}

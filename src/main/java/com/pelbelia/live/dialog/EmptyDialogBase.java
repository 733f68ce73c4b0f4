/*
 * Empty abstract class with no members; it adds no behavior to subclasses.
 */
package com.pelbelia.live.dialog;

public abstract class EmptyDialogBase {
}

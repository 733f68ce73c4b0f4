/*
 * An empty abstract base type with no members or behaviour.
 */
package com.pelbelia.live.dialog;

public abstract class LiveDialogBase {
}

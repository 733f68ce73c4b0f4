/*
 * An empty class that does not extend BaseModel; its type alone is the signal.
 */
package com.pelbelia.common.event;

public class LiveGiftDialogEvent {

}

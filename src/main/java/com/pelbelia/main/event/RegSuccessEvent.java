package com.pelbelia.main.event;

/**
 * Posted when a sign-in finished on a later screen, so the screens before it close.
 */
public class RegSuccessEvent {
}

package com.pelbelia.common.event;

/**
 * Posted when the login is no longer valid.
 */
public class LoginInvalidEvent {
}

package com.pelbelia.common.sud.state;

/**
 * The app's answer to a game state: 0 and "success" when it was handled.
 */
public class MGStateResponse {
    public int ret_code;
    public String ret_msg;
}

package ui;

/** Told the result of a PK invite (SocketRyClient). Nothing in the app shows the invite, so there is nothing to update. */
public class InviteResultHandler {

    public static void onInviteResult() {
    }
}

package ui;

/** The progress of a PK invite. Nothing in the app shows one, so hide() has nothing to close. */
public class RequestProgress {

    public static void hide() {
    }
}

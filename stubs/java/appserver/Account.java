// Stands in for the app's server (accounts: the codes it texts to phones, the phone-bind rule).
package appserver;

public final class Account {

    /** Whether a sign-in by an account without a phone asks it to bind one first (set by the server's admin). */
    public static volatile boolean phoneRequired;

    private Account() {
    }

    /** The last code the server texted to the phone, as its owner reads it there. */
    public static String textedCode(String phone) {
        synchronized (Store.class) {
            return Store.codes.get(phone);
        }
    }
}

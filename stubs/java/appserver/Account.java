// Stands in for the app's server (accounts: the codes it texts to phones).
package appserver;

public final class Account {

    private Account() {
    }

    /** The last code the server texted to the phone, as its owner reads it there. */
    public static String textedCode(String phone) {
        synchronized (Store.class) {
            return Store.codes.get(phone);
        }
    }
}

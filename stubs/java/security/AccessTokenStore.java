// Stand-in for the LINE SDK's secret-masking helper (the repo's auth package is a partial copy of LINE SDK internals; the SDK is a sign-in service, so it stays a stand-in): only the members this app calls.
package security;

public final class AccessTokenStore {
    /** What toString shows in place of a token. */
    public static String hiddenToken() {
        return "#####";
    }
}

// Stand-in for the LINE SDK's internal AccessToken (the repo's auth package is a partial copy of LINE SDK internals), not served by Maven Central: only the members this app calls.
package auth;

/** An issued access token, equal to another with the same value. */
public final class AccessToken {
    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AccessToken && accessToken.equals(((AccessToken) o).accessToken);
    }

    @Override
    public int hashCode() {
        return accessToken.hashCode();
    }
}

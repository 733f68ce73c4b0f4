/*
 * Immutable result of issuing an access token: the token, its granted scopes and an optional
 * LineIdToken. equals and hashCode cover all three fields, with idToken allowed to be null. toString
 * prints AccessTokenStore.hiddenToken() in place of the access token.
 */
package auth;

import security.AccessTokenStore;
import com.linecorp.linesdk.LineIdToken;

import java.util.Collections;
import java.util.List;

public final class IssueAccessTokenResult {
    public final AccessToken accessToken;
    public final List scopes;
    public final LineIdToken idToken;

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // getClass() comparison means a subclass instance is never equal, though the class is
        // final anyway.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        IssueAccessTokenResult result = (IssueAccessTokenResult) object;

        if (!this.accessToken.equals(result.accessToken)) {
            return false;
        }
        if (!this.scopes.equals(result.scopes)) {
            return false;
        }

        // A null idToken equals only another null idToken.
        return this.idToken != null ? this.idToken.equals(result.idToken) : result.idToken == null;
    }

    @Override
    public final int hashCode() {
        // Same 31-multiplier scheme as equals' field order. A null idToken adds 0.
        return (this.accessToken.hashCode() * 31 + this.scopes.hashCode()) * 31 + (this.idToken != null ? this.idToken.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The access token value is never put into this string. The hiddenToken() result stands in
        // its place.
        return "IssueAccessTokenResult{" +
                "accessToken=" + AccessTokenStore.hiddenToken() +
                ", scopes=" + this.scopes +
                ", idToken=" + this.idToken +
                '}';
    }

    public IssueAccessTokenResult(AccessToken accessToken, List scopes, LineIdToken idToken) {
        this.accessToken = accessToken;
        // Keeps a read-only view of the caller's list.
        this.scopes = Collections.unmodifiableList(scopes);
        this.idToken = idToken;
    }

}

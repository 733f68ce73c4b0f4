/*
 * Immutable value object for a token verification outcome: channel id, remaining lifetime in
 * milliseconds and granted scopes. equals, hashCode and toString all use the same three fields, so
 * equal instances always hash alike.
 */
package auth;

import java.util.Collections;
import java.util.List;

public final class AccessTokenVerificationResult {
    private final String channelId;
    public final long expiresInMillis;
    public final List scopes;

    public AccessTokenVerificationResult (String channelId, long expiresInMillis, List scopes) {
        this.channelId = channelId;
        this.expiresInMillis = expiresInMillis;
        // Stores a read-only view of the passed list, so later changes to the caller's list still
        // show through.
        this.scopes = Collections.unmodifiableList(scopes);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null) {
            Class oclass = object.getClass();

            // Compares exact classes rather than using instanceof, so only another
            // AccessTokenVerificationResult can be equal.
            if (AccessTokenVerificationResult.class == oclass) {
                AccessTokenVerificationResult verifyResult = (AccessTokenVerificationResult) object;

                if (this.expiresInMillis != verifyResult.expiresInMillis) {
                    return false;
                }

                // A null channelId throws here, and also in hashCode.
                if (!this.channelId.equals(verifyResult.channelId)) {
                    return false;
                }

                return this.scopes.equals(verifyResult.scopes);
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int channelIdHash = this.channelId.hashCode();

        // Folds the long into an int by XOR of its high and low halves. For example, 4294967298
        // (2^32 + 2) gives 1 ^ 2 = 3.
        int expiresHash = (int) (this.expiresInMillis ^ this.expiresInMillis >>> 32);

        return (channelIdHash * 31 + expiresHash) * 31 + this.scopes.hashCode();
    }

    @Override
    public final String toString() {
        return "AccessTokenVerificationResult{channelId='" + this.channelId + '\'' + ", expiresInMillis=" + this.expiresInMillis + ", scopes=" + this.scopes + '}';
    }
}

/*
 * Lists the supported key formats. JWK is the only constant.
 */
package auth;

public enum KeyFormat {
    JWK,
}

/*
 * Reasons authentication can fail: no token, a bad token, or unknown.
 */
package unnamed;

public enum AuthFailureReason {
    REASON_AUTH_TOKEN_NOT_PROVIDED,
    REASON_INVALID_AUTH_TOKEN,
    UNKNOWN
}

// Stand-in for the Facebook SDK's access token: the local token that the login stand-in hands out, current until
// logout; like a Facebook user token it lasts 60 days, and a refresh renews it.
package com.facebook;

public class AccessToken {
    private static final long LIFETIME_MS = 60L * 24 * 3600 * 1000;
    private static AccessToken current;
    private final String token;
    private final long expires = System.currentTimeMillis() + LIFETIME_MS;

    public AccessToken(String token) {
        this.token = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public static void refreshCurrentAccessTokenAsync() {
        if (current != null) current = new AccessToken(current.token);
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expires;
    }

    public String getToken() {
        return token;
    }
}

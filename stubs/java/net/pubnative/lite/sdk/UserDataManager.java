// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): user consent; the stand-in takes it and
// ignores it.
package net.pubnative.lite.sdk;

public class UserDataManager {
    public void grantConsent() {
    }

    public void setIABUSPrivacyString(String privacyString) {
    }
}

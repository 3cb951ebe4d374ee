// Stand-in for Tapjoy (com.tapjoy): privacy settings; with no ad server they have no effect.
package com.tapjoy;

public class TJPrivacyPolicy {
    public void setUserConsent(String consent) {
    }

    public void setSubjectToGDPR(boolean gdprApplicable) {
    }

    public void setUSPrivacy(String privacyValue) {
    }
}

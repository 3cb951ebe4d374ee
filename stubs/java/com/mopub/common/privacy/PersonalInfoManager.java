// Stand-in for MoPub's consent manager: GDPR does not apply here; the consent given has nothing to change.
package com.mopub.common.privacy;

public class PersonalInfoManager {
    public Boolean gdprApplies() {
        return false;
    }

    public void grantConsent() {
    }

    public void revokeConsent() {
    }
}

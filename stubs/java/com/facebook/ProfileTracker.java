// Stand-in for the Facebook SDK's profile tracker. The login stand-in sets the profile together with the token, so
// the profile is never late and a tracker is never told of a change.
package com.facebook;

public abstract class ProfileTracker {
    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void stopTracking() {
    }
}

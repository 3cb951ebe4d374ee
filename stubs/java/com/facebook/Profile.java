// Stand-in for the Facebook SDK's profile: the signed-in player's profile, set by the login stand-in.
package com.facebook;

import android.net.Uri;

/**
 * Keeps the current profile in memory only, whereas the Facebook SDK also saves it and notifies
 * profile trackers.
 */
public class Profile {
    private static Profile current;
    private final String id;
    private final String firstName;
    private final String name;

    public Profile(String id, String firstName, String name) {
        this.id = id;
        this.firstName = firstName;
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        current = profile;
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getName() {
        return name;
    }

    public Uri getProfilePictureUri(int width, int height) {
        return Uri.parse("https://graph.facebook.com/" + id + "/picture?width=" + width + "&height=" + height);
    }
}

// Stand-in for Firebase Remote Config: the values are fetched from remote_config.json in the stand-in data folder
// (standin.StubData); as in Firebase, getString/getLong see fetched values only once they are activated, a fetch
// fails when there is nothing to fetch (no data file), and a key without a value gives "" or 0. A value that is
// JSON in the file (an object, a list) is read as its JSON text.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.StubData;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private JSONObject active = new JSONObject();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /** Fetches, then activates what was fetched; the result tells whether the active values changed. */
    public Task<Boolean> fetchAndActivate() {
        JSONObject fetched;
        try {
            fetched = new JSONObject(new String(Files.readAllBytes(StubData.file("remote_config.json").toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        boolean changed = !fetched.toString().equals(active.toString());
        active = fetched;
        return Tasks.forResult(changed);
    }

    public String getString(String key) {
        return active.optString(key, "");
    }

    public long getLong(String key) {
        return active.optLong(key, 0);
    }
}

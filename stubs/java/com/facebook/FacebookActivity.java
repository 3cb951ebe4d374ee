// Stand-in for the Facebook SDK's login screen: it signs the player in at once as a local user and returns a local
// access token and the profile to the activity that started it.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("access_token", "local-token-1000")
                .putExtra("id", "1000").putExtra("first_name", "Local").putExtra("name", "Local Player"));
        finish();
    }
}

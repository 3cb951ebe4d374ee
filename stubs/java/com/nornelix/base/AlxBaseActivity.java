// Stand-in for the Alx ad SDK (repackaged as com.nornelix; the rest of that SDK is not in this project):
// the SDK's base activity, a plain Activity here.
package com.nornelix.base;

import android.app.Activity;

public class AlxBaseActivity extends Activity {
}

// Stand-in, part of the Alx ad SDK (com.nornelix) whose helpers sit in package unnamed: the Open Measurement session of an ad (logged here, nothing is measured).
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.iab.omid.library.algorixco.adsession.FriendlyObstructionPurpose;

public class OmidSessionHelper {
    public void createSession(Context context, View adView) {
        Log.i("Alx-OMID", "create session");
    }

    public void startSession() {
        Log.i("Alx-OMID", "start session");
    }

    public void reportImpression() {
        Log.i("Alx-OMID", "impression");
    }

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String reason) {
        Log.i("Alx-OMID", "friendly obstruction " + purpose + " " + reason);
    }

    public void finishSession() {
        Log.i("Alx-OMID", "finish session");
    }
}

package com.nornelix;

import android.content.Intent;
import android.util.Log;

import com.nornelix.api.AlxInterstitialADListener;
import com.nornelix.entity.AlxInterstitialUIData;
import com.nornelix.entity.AlxTracker;
import com.nornelix.view.interstitial.AlxInterstitialFullScreenWebActivity;

import org.cocos2dx.javascript.AppActivity;

/**
 * The host's part for the Alx HTML interstitial, reachable from a game script: registers a listener that logs
 * what the screen reports and starts the screen with the intent extras Android would hand it.
 */
public class AlxHost {
    public static void showInterstitial(String id, String html) {
        AlxInterstitialFullScreenWebActivity.registerListener(id, new AlxInterstitialADListener() {
            @Override public void onInterstitialAdClicked() { Log.i("AlxHost", id + " clicked"); }
            @Override public void onInterstitialAdShow() { Log.i("AlxHost", id + " shown"); }
            @Override public void onInterstitialAdClose() { Log.i("AlxHost", id + " closed"); }
        });
        AlxInterstitialUIData data = new AlxInterstitialUIData();
        data.id = id;
        data.dataType = 1;
        data.adContent = html;
        Intent intent = new Intent(AppActivity.app, AlxInterstitialFullScreenWebActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("tracker", new AlxTracker("req-" + id, "slot-" + id, 1));
        AppActivity.app.startActivity(intent);
    }
}

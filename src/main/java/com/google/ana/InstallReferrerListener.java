/*
 * An InstallReferrerStateListener for an already connecting client; the client, preferences helper
 * and context come in through the constructor and are used only in the setup callback.
 */
package com.google.ana;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.calbetor.lib.base.SharedPreferencesUtils;
import com.plugin.analytics.GooglePlayInstallReferrer;

/**
 * Stores the install referrer under "install_reference" once the client answers, reports it and closes
 * the connection.
 */
public class InstallReferrerListener implements InstallReferrerStateListener {
    private final InstallReferrerClient client;
    private final SharedPreferencesUtils sharedPreferencesUtils;
    private final Context context;

    public InstallReferrerListener(InstallReferrerClient client, SharedPreferencesUtils sharedPreferencesUtils, Context context) {
        this.client = client;
        this.sharedPreferencesUtils = sharedPreferencesUtils;
        this.context = context;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // A non-OK response skips reading and saving, but the connection is still ended below.
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            // A RemoteException from the referrer query is printed and swallowed, so nothing is
            // stored or reported for that attempt.
            try {
                String referrer = client.getInstallReferrer().getInstallReferrer();
                sharedPreferencesUtils.put("install_reference", referrer);
                sharedPreferencesUtils.apply();
                GooglePlayInstallReferrer.dealReferrer(context, referrer);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Runs on every path, OK or not, because the only checked exception is caught inside.
        client.endConnection();
    }

    /**
     * A disconnect does nothing, and no reconnect is tried.
     */
    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}

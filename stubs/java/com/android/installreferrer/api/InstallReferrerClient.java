// Stand-in for the Play Install Referrer client (com.android.installreferrer.api): the install's referrer
// string is the text of install_referrer.txt in the stand-in data folder. startConnection answers OK on the
// main thread when that file exists, else SERVICE_UNAVAILABLE (tag "InstallReferrer").
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import java.io.IOException;
import java.nio.file.Files;

import standin.StubData;

public class InstallReferrerClient {
    public static final class InstallReferrerResponse {
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
    }

    public static final class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    private String referrer;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        try {
            referrer = new String(Files.readAllBytes(StubData.file("install_referrer.txt").toPath()), "UTF-8").trim();
        } catch (IOException e) {
            referrer = null;
        }
        Log.i("InstallReferrer", "startConnection -> " + (referrer == null ? "unavailable" : referrer));
        int code = referrer == null ? InstallReferrerResponse.SERVICE_UNAVAILABLE : InstallReferrerResponse.OK;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInstallReferrerSetupFinished(code));
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        return new ReferrerDetails(referrer);
    }

    public void endConnection() {
        Log.i("InstallReferrer", "endConnection");
    }
}

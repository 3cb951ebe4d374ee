// Stand-in for Google Mobile Ads' load error (20.x name, also used by 19.x listeners).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}

// Stand-in for Google Mobile Ads' AdMob mediation adapter: only its class literal keys network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}

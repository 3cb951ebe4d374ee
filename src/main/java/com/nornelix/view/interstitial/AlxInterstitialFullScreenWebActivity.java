/*
 * Shows a full-screen interstitial ad by loading its HTML content into a web view, reporting
 * lifecycle events to a tracker and to an optional listener. onCreate reads the ad data and
 * tracker from the launching intent and looks up the listener registered under the ad's id in a
 * static map. It then applies the requested orientation, wires the web view's callbacks and loads
 * the content. Web view callbacks drive tracker reports, the OMID session and listener
 * notifications, while the close button ends the session and finishes the activity after a delay.
 * onDestroy removes the listener from the shared map and releases the web view, so a listener must
 * be registered before the activity starts.
 */
package com.nornelix.view.interstitial;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.iab.omid.library.algorixco.adsession.FriendlyObstructionPurpose;
import com.nornelix.R;
import com.nornelix.api.AlxInterstitialADListener;
import com.nornelix.base.AlxBaseActivity;
import com.nornelix.entity.AlxInterstitialUIData;
import com.nornelix.entity.AlxTracker;
import com.nornelix.widget.AlxAdWebView;
import com.nornelix.widget.AlxLogoView;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdLinkOpenListener;
import unnamed.AdLinkOpener;
import unnamed.AdWebEventListener;
import unnamed.ExceptionReporter;
import unnamed.LogCategory;
import unnamed.OmidSessionHelper;
import unnamed.SdkLogger;
import unnamed.TrackerEventReporter;

public class AlxInterstitialFullScreenWebActivity extends AlxBaseActivity implements View.OnClickListener {

    /**
     * Shared by all instances and keyed by ad id. registerListener adds entries and onDestroy
     * removes them. parseIntent reads an entry only once, so a listener registered after creation
     * is never seen.
     */
    public static ConcurrentHashMap<String, AlxInterstitialADListener> listeners = new ConcurrentHashMap<>();

    public final String tag = "AlxInterstitialFullScreenWebActivity";

    public AlxInterstitialUIData adData;
    public AlxAdWebView webView;
    public AlxLogoView logoView;
    public ImageView closeButton;
    public Context context;
    public AlxInterstitialADListener adListener = null;
    /**
     * Ensures onInterstitialAdShow fires at most once, even if the web view reports a show more
     * than once.
     */
    public volatile boolean adShown = false;
    public OmidSessionHelper adSession;
    public AlxTracker tracker;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity, and
     * the delayed finish in onClick runs there.
     */
    public Handler handler = new Handler();

    /**
     * An empty id or a null listener is silently ignored. Registering again under the same id
     * replaces the earlier listener.
     */
    public static void registerListener(String uuid, AlxInterstitialADListener listener) {
        if (!TextUtils.isEmpty(uuid) && listener != null) listeners.put(uuid, listener);
    }

    /**
     * Does nothing if no ad data was parsed. AdLinkOpener opens the link using the ad's data type
     * and deeplink. Only the deeplink outcome reaches the tracker, with separate event codes for
     * success and failure.
     */
    public void onAdClick(String url) {
        try {
            if (adData == null) return;
            AdLinkOpener.open(
                    this,
                    adData.dataType,
                    url,
                    adData.deeplink,
                    tracker,
                    new AdLinkOpenListener() {
                        @Override
                        public void onLinkOpen(boolean success, int layer) {
                            SdkLogger.info(LogCategory.OPEN, tag, "Ad link open is " + success);
                        }

                        @Override
                        public void onDeeplinkOpen(boolean isSuccess, String urlOrTitle) {
                            try {
                                if (isSuccess) {
                                    SdkLogger.info(LogCategory.OPEN, tag, "Ad link(Deeplink) open is true");
                                    TrackerEventReporter.reportEvent(tracker, 103);
                                } else {
                                    SdkLogger.warn(LogCategory.MARK, tag, "Deeplink Open Failed: " + urlOrTitle);
                                    TrackerEventReporter.reportEvent(tracker, 104);
                                }
                            } catch (Exception e) {
                                ExceptionReporter.report(e);
                                SdkLogger.error(LogCategory.ERROR, tag, e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            ExceptionReporter.report(e);
            SdkLogger.error(LogCategory.ERROR, tag, e.getMessage());
        }
    }

    /**
     * Returns true only when ad data exists, its dataType is 1 and adContent is non-empty. Any
     * other case or any exception returns false, and onCreate then finishes. The listener is
     * looked up even when the result is false.
     */
    public final boolean parseIntent() {
        try {
            Intent intent = getIntent();
            if (intent == null) {
                SdkLogger.warn(LogCategory.MARK, tag, "intent is null");
                return false;
            }
            adData = intent.getParcelableExtra("data");
            // The tracker is read in its own try block, so a failure leaves tracker null without
            // rejecting the ad.
            try {
                tracker = intent.getParcelableExtra("tracker");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (adData == null) return false;
            if (!TextUtils.isEmpty(adData.id)) {
                adListener = listeners.get(adData.id);
            }
            return adData.dataType == 1 ? !TextUtils.isEmpty(adData.adContent) : false;
        } catch (Exception e) {
            ExceptionReporter.report(e);
            SdkLogger.error(LogCategory.ERROR, tag, e.getMessage());
            return false;
        }
    }

    /**
     * Needs setContentView to have run first, or the lookups return null. The listener is
     * installed before webView.setup() and before any content loads.
     */
    public final void initViews() {
        closeButton = findViewById(R.id.alx_interstitial_close);
        webView = findViewById(R.id.alx_interstitial_web);
        logoView = findViewById(R.id.alx_logo);
        closeButton.setOnClickListener(this);
        webView.setEventListener(
                new AdWebEventListener() {
                    @Override
                    public void onAdClicked(String url) {
                        // The link is opened before the listener is notified of the click.
                        AlxInterstitialFullScreenWebActivity.this.onAdClick(url);
                        if (adListener != null) adListener.onInterstitialAdClicked();
                    }

                    @Override
                    public void onAdRendered() {
                        TrackerEventReporter.reportEvent(tracker, 107);
                    }

                    @Override
                    public void onAdShow() {
                        TrackerEventReporter.reportEvent(tracker, 108);
                        // adSession is assigned in onCreate before initViews, so it is set here.
                        // Registering the close button as a friendly obstruction keeps it from
                        // counting as covering the ad.
                        if (adSession != null) {
                            adSession.createSession(context, webView);
                            adSession.startSession();
                            adSession.reportImpression();
                            adSession.addFriendlyObstruction(closeButton, FriendlyObstructionPurpose.CLOSE_AD, "close");
                        }
                        if (adListener != null && !adShown) {
                            adShown = true;
                            adListener.onInterstitialAdShow();
                        }
                    }

                    @Override
                    public void onAdError(String error) {
                        TrackerEventReporter.reportEvent(tracker, 105);
                    }
                });
        webView.setup();
    }

    /**
     * A tracker screenOrientation of 1 forces portrait and 2 forces landscape. Any other value
     * keeps the default, and a null tracker skips the step.
     */
    public final void applyOrientation() {
        if (tracker == null) return;
        try {
            if (tracker.screenOrientation == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (tracker.screenOrientation == 2) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } catch (Exception e) {
            SdkLogger.error(LogCategory.OPEN, tag, e.getMessage());
            ExceptionReporter.report(e);
        }
    }

    /**
     * Relies on initViews having assigned webView. Any exception, such as a null webView, is only
     * logged.
     */
    public final void showAd() {
        try {
            webView.loadAdContent(adData.adContent);
        } catch (Exception e) {
            SdkLogger.error(LogCategory.OPEN, tag, "showAd():" + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.alx_interstitial_close) {
            // The OMID session ends at once and finish() runs 1100 ms later. The listener's close
            // callback fires immediately, before the activity actually finishes.
            if (adSession != null) adSession.finishSession();
            if (handler != null) {
                handler.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },
                        1100);
            }
            if (adListener != null) adListener.onInterstitialAdClose();
        }
    }

    /**
     * The empty override disables the back button, so the ad can be dismissed only through the
     * close button.
     */
    @Override
    public void onBackPressed() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar before the layout is inflated.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.alx_activity_interstitial_full_screen_web);
        this.context = this;
        // When the intent is invalid, the activity finishes before the session or views exist.
        // onDestroy still runs with webView null, which is why it checks for null.
        if (!parseIntent()) {
            finish();
            return;
        }
        adSession = new OmidSessionHelper();
        applyOrientation();
        // initViews must come before showAd: it assigns webView and installs the event listener
        // before content loads, so early render and show events are not missed.
        initViews();
        showAd();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SdkLogger.warn(LogCategory.MARK, tag, "onConfigurationChanged");
    }

    @Override
    public void onDestroy() {
        try {
            // Reports a tracker event before cleanup. Removing the ad id from the static map keeps
            // a finished ad's listener from staying referenced by the class.
            TrackerEventReporter.reportEvent(tracker, 109);
            if (adData != null && !TextUtils.isEmpty(adData.id))
                listeners.remove(adData.id);
            if (webView != null) webView.release();
        } catch (Exception e) {
            ExceptionReporter.report(e);
            SdkLogger.error(LogCategory.ERROR, tag, e.getMessage());
        }
        super.onDestroy();
    }
}

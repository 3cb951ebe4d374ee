/*
 * Shows an app-open ad full screen, with the app's name and icon on the same screen. show stores
 * the ad and listener in static fields and starts this screen; onCreate gives the ad to the
 * AppOpenAdView and tells the listener the ad is showing. The ad's close callback and onDestroy
 * can both report the close, but the callback clears the listener after reporting, and onDestroy
 * reports only while it is still set, so at most one of them reports. The system bars are hidden
 * on creation and hidden again whenever the window regains focus.
 */
package com.pl.ads.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.adListener.AdmobOpenAdListener;
import com.facebook.internal.plugin.R;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.appopen.AppOpenAdPresentationCallback;
import com.google.android.gms.ads.appopen.AppOpenAdView;

public class AdmobOpenAdActivity extends Activity {

    /**
     * Static, so show can hand them to the screen that the Intent creates; a second show call
     * before the first screen ends replaces them.
     */
    public static AppOpenAd mAppOpenAd;
    public static AdmobOpenAdListener mListener;

    /**
     * Content is laid out under the bars, and sticky immersive mode brings the bars back only
     * briefly after a swipe.
     */
    private void dealSystemUI() {
        // hide navigation and status bar
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    public static void show(Activity activity, AppOpenAd openAd, AdmobOpenAdListener listener) {
        mAppOpenAd = openAd;
        mListener = listener;
        activity.startActivity(new Intent(activity, AdmobOpenAdActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dealSystemUI();

        // Portrait is locked on every Android version except 8.0 (API 26).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }



        setContentView(R.layout.ad_openad_activity);

        // Find the view by ID in the activity's layout.
        AppOpenAdView appOpenAdView =  findViewById(R.id.appOpenAdView);
        // Pass the cached AppOpenAd.
        appOpenAdView.setAppOpenAd(mAppOpenAd);

        // Set the callback for dismissing the AppOpenAd.
        appOpenAdView.setAppOpenAdPresentationCallback(
                new AppOpenAdPresentationCallback() {
                    @Override
                    public void onAppOpenAdClosed() {
                        // Called when the AppOpenAd is dismissed.
                        if (mListener == null) {
                            return;
                        }
                        // The listener is told first, then cleared, so onDestroy does not report
                        // this close a second time.
                        mListener.onOpenAdClosed();
                        mListener = null;
                        mAppOpenAd = null;
                        finish();
                    }
                });

        // A screen recreated after its ad was closed (for example on rotation) has no listener
        // left, and ends at once.
        if (mListener == null) {
            finish();
            return;
        }
        mListener.onOpenAdShow();

        // 当前游戏信息
        TextView gameInfoName = findViewById(R.id.game_info_name);
        RoundedImageView gameIcon = findViewById(R.id.game_icon);
        if (gameInfoName != null){
            // Shows the app's label with " ©" added after it.
            gameInfoName.setText(this.getApplicationInfo().loadLabel(this.getPackageManager()).toString()+" ©");
        }
        if (gameIcon != null) {
            // Only a bitmap icon is drawn; an adaptive or vector icon leaves the view as it is.
            Drawable icon = this.getApplicationInfo().loadIcon(this.getPackageManager());
            BitmapDrawable appIcon = icon instanceof BitmapDrawable ? (BitmapDrawable) icon : null;
            int iconDefaultHeight = getResources().getDimensionPixelSize(R.dimen.game_info_bar_icon_size);

            if (appIcon != null && appIcon.getBitmap() != null) {
                gameIcon.setImageBitmap(appIcon.getBitmap());
                // A radius of half the icon-size dimension makes a square icon of that size round.
                gameIcon.setRadius(iconDefaultHeight / 2);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Leaving the screen another way, such as with back, still reports the close if the
        // callback has not.
        mAppOpenAd = null;

        if (mListener != null) {
            mListener.onOpenAdClosed();
        }

        mListener = null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //处理虚拟键重新唤醒焦点重新设置view
        if (hasFocus) {
            // Focus returns after dialogs or the bars appear, and the bars come back then, so they
            // are hidden again.
            dealSystemUI();
        }
    }

}

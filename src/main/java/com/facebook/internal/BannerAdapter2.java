/*
 * Base for banner adapters. It keeps the container the banner lives in, marks a freshly loaded ad
 * as pending so the next playVideo call shows it once, and expires the ready flag after
 * PluginConfig.discardBannerMs so a banner gets refreshed. applyPosition turns a position string
 * into RelativeLayout alignment rules and visibility, applying a notch margin to the parent first.
 */
package com.facebook.internal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.calbetor.lib.base.NotchUtils;
import com.calbetor.lib.base.Tools;

public class BannerAdapter2 extends AdAdapter {
    public RelativeLayout container;
    /**
     * Set by onLoaded and cleared by the first playVideo after it, so showPending runs once per
     * load.
     */
    public boolean pendingShow;

    public BannerAdapter2(@NonNull Activity activity, RelativeLayout container) {
        super(activity, container);
        this.container = container;
    }

    @Override
    public void onTick() {
        super.onTick();
        if(adInfo == null) return;
        if(paused) { return; }
        if(ready) {
            // Holds the current time. Example: with discardBannerMs 30000 and lastShownTime 0, a
            // tick at 30001 clears ready and restarts the timer from 30001.
            long deltaMs = System.currentTimeMillis();
            if (deltaMs - lastShownTime > getRefreshInterval()) {//for refresh ad
                ready = false;
                lastShownTime = deltaMs;
            }
        }
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        pendingShow = true;
    }

    public void applyPosition(Activity activity, View container, String position) {
        if(container == null) return;
        try {
            // Throws ClassCastException, caught below, when the view's params are not
            // RelativeLayout params.
            RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) container.getLayoutParams());
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // A null position hides the view without touching alignment; the horizontal centring
            // added above stays.
            if(position == null) {
                container.setVisibility(View.GONE);
                return;
            } else {
                applyNotchMargin(activity, (ViewGroup) container.getParent());
                container.setVisibility(View.VISIBLE);
            }
            // Each side is matched as a substring, and rule 0 removes it. Example: "top-right"
            // sets ALIGN_PARENT_TOP and ALIGN_PARENT_RIGHT and removes bottom and left.
            if (position.contains("bottom")) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            }
            if (position.contains("top")) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            }

            if (position.contains("left")) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            }

            if (position.contains("right")) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            }
            // "none" still applies the rules but leaves the view hidden.
            if(position.contains("none")) {
                container.setVisibility(View.GONE);
            }
            container.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void applyNotchMargin(Activity activity, ViewGroup parent) {
        try {
            if(!(parent.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)parent.getLayoutParams();
            String insets = NotchUtils.getDisplayMargin(activity);
            // Only the part before the first "/" is used, as a pixel count. Example: "80/0" gives
            // a top margin of 80 in portrait, while landscape clears all margins. A non-numeric
            // part throws and is caught below.
            int pxNotch = Integer.parseInt(insets.split("/")[0]);
            if(Tools.isPortrait(activity)) {
                layoutParams.setMargins(0, pxNotch, 0, 0);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
            // requestLayout is posted to the UI thread so the new margins take effect even when
            // this is called from another thread.
            activity.runOnUiThread(new Runnable() {
				@Override
                public void run() {
                    parent.requestLayout();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final long getRefreshInterval() {
        return PluginConfig.discardBannerMs;
    }

    @Override
    public void playVideo(Object[] args) {
        super.playVideo(args);
        if(pendingShow) {
            showPending();
            pendingShow = false;
        }
    }

    @Override
    public String getAdTag() {
        return "a2";
    }

    @Override
    public String getAdFormat() {
        return "banner";
    }
}

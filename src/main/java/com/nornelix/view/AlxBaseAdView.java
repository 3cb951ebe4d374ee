/*
 * Base for ad views: a FrameLayout that builds an AdViewController for itself at construction,
 * forwards window attach, detach and visibility changes to it, and asks it whether the ad is
 * ready.
 */
package com.nornelix.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.AdViewCallback;
import unnamed.AdViewController;

/**
 *
 * 广告视图基类
 */
public abstract class AlxBaseAdView extends FrameLayout implements AdViewCallback {

    public Context hostContext;
    public AdViewController adController;

    public AlxBaseAdView(Context context) {
        super(context);

        init(context);
    }

    /**
     * Final because the constructor calls it; the controller receives this view as both view and
     * callback before any subclass constructor body has run.
     */
    public final void init(Context context) {
        hostContext = context;
        adController = new AdViewController(this, this);
    }

    /**
     * Reports false when no controller exists instead of failing.
     */
    public boolean isAdReady() {
        boolean ready = false;
        if (null != adController) {
            ready = adController.isReady();
        }

        return  ready;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (null != adController) {
            adController.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != adController) {
            adController.onDetachedFromWindow();
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (null != adController) {
            adController.onVisibilityChanged();
        }
    }
}

// Stand-in for MoPub's native ad: a title, text and call to action and a placeholder image, drawn into a
// view inflated from its view binder's layout; a click on a bound view is reported to its event listener.
package com.mopub.nativeads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class NativeAd {
    private final String adUnitId;
    private final ViewBinder viewBinder;
    private MoPubNativeEventListener eventListener;

    NativeAd(String adUnitId, ViewBinder viewBinder) {
        this.adUnitId = adUnitId;
        this.viewBinder = viewBinder;
    }

    public View createAdView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false);
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        eventListener = listener;
    }

    /**
     * Fills fixed placeholder text and a grey image instead of the served ad's content, and
     * onImpression is never called in this stub, unlike MoPub, which reports impressions to this
     * listener.
     */
    void render(View view) {
        setText(view, viewBinder.titleId, "MoPub native ad " + adUnitId);
        setText(view, viewBinder.textId, "A stand-in native ad.");
        setText(view, viewBinder.callToActionId, "Install");
        setImage(view, viewBinder.iconImageId);
        setImage(view, viewBinder.mainImageId);
        view.setOnClickListener(v -> {
            if (eventListener != null) eventListener.onClick(v);
        });
    }

    private static void setText(View view, int id, String text) {
        View part = view.findViewById(id);
        if (part instanceof TextView) ((TextView) part).setText(text);
    }

    private static void setImage(View view, int id) {
        View part = view.findViewById(id);
        if (part instanceof ImageView) ((ImageView) part).setImageDrawable(new ColorDrawable(Color.LTGRAY));
    }

    public void destroy() {
        eventListener = null;
    }

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }
}

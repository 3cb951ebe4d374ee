// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk): a loaded express banner; render makes its plain
// View and hands it, at the slot's express size, to the interaction listener on the main looper; a click on
// the view is reported as a click. Nobody dislikes an ad here, so the dislike callback is never called.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private View view;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        view = new View(context);
        View v = view;
        v.setOnClickListener(clicked -> {
            if (listener != null) listener.onAdClicked(clicked, 0);
        });
        TTAdSdk.post(() -> {
            if (listener != null) listener.onRenderSuccess(v, slot.expressWidth, slot.expressHeight);
        });
    }

    public void destroy() {
        listener = null;
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
    }
}

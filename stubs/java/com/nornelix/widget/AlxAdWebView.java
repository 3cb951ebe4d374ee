// Stand-in for the Alx ad SDK (repackaged as com.nornelix; the rest of that SDK is not in this project):
// the WebView that shows an HTML ad. It hands the HTML to the WebView and then reports rendered and shown;
// a link the page opens is reported as a click.
package com.nornelix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.AdWebEventListener;

public class AlxAdWebView extends WebView {
    private AdWebEventListener listener;

    public AlxAdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEventListener(AdWebEventListener listener) {
        this.listener = listener;
    }

    public void setup() {
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (listener != null) listener.onAdClicked(url);
                return true;
            }
        });
    }

    public void loadAdContent(String html) {
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdRendered();
                    listener.onAdShow();
                }
            }
        });
    }

    public void release() {
        listener = null;
        destroy();
    }
}

// Stand-in, part of the Alx ad SDK (com.nornelix) whose helpers sit in package unnamed: follows an ad view's window and visibility: ready while attached and shown.
package unnamed;

import android.view.View;

public class AdViewController {
    private final View view;
    private boolean attached;

    public AdViewController(View view, AdViewCallback callback) {
        this.view = view;
    }

    public boolean isReady() {
        return attached && view.isShown();
    }

    public void onAttachedToWindow() {
        attached = true;
    }

    public void onDetachedFromWindow() {
        attached = false;
    }

    public void onVisibilityChanged() {
    }
}

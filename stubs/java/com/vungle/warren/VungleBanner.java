// Stand-in for Vungle 6.x banners (com.vungle.warren): a plain View in the code's layout.
package com.vungle.warren;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class VungleBanner extends View {
    VungleBanner(Context context) {
        super(context);
    }

    public void destroyAd() {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }

    public void setAdVisibility(boolean visible) {
        setVisibility(visible ? VISIBLE : INVISIBLE);
    }
}

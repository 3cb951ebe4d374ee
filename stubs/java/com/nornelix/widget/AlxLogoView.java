// Stand-in for the Alx ad SDK (repackaged as com.nornelix; the rest of that SDK is not in this project):
// the ad-choices logo, a plain view here.
package com.nornelix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AlxLogoView extends View {
    public AlxLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

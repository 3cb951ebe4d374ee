// Stand-in for Facebook Audience Network's media view: a plain FrameLayout from a layout, in which a
// registered native ad shows its placeholder image.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

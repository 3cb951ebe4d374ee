package com.evreNix.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line title that scrolls (marquee) when it is longer than its view.
 */
public class MyScrollText extends TextView {
    public MyScrollText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the scrolling from the first character.
     */
    public void startForHead() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSelected(true);
    }
}

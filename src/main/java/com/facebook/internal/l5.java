/*
 * A j5 subclass that returns the fixed strings "a8" and "open", and on h() clears e_5 and passes
 * AdType.ETOpen to a_2.a.
 */
package com.facebook.internal;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.evreNix.utils.AdTypeUtils;

public class l5 extends j5 {
    public l5(Activity activity, RelativeLayout relativeLayout) {
        super(activity, relativeLayout);
    }

    @Override
    public void h() {
        e_5 = false;
        a_2.a(AdTypeUtils.AdType.ETOpen);
    }

    @Override
    public String d_4() {
        return "a8";
    }

    @Override
    public String e_3() {
        return "open";
    }
}

// Stand-in for the Display.io SDK (com.brandio.ads): init settings; the consent state has no effect.
package com.brandio.ads;

import com.brandio.ads.consent.CompliantState;

public class InitProperties {
    public void setChildCompliant(CompliantState state) {
    }
}

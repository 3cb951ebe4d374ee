// Stand-in for the Display.io SDK (com.brandio.ads.consent): child-compliance states.
package com.brandio.ads.consent;

public enum CompliantState { YES, NO }

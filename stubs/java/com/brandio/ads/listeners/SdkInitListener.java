// Stand-in for the Display.io SDK (com.brandio.ads.listeners): the init result.
package com.brandio.ads.listeners;

import com.brandio.ads.exceptions.DIOError;

public interface SdkInitListener {
    void onInit();

    void onInitError(DIOError error);
}

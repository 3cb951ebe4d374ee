// Stand-in for InMobi (com.inmobi.sdk): answer to InMobiSdk.init; a null error means success.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}

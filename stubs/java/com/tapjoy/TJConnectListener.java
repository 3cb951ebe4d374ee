// Stand-in for Tapjoy (com.tapjoy): answer to Tapjoy.connect.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}

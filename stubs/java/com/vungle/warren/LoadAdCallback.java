// Stand-in for Vungle 6.x (com.vungle.warren): answer to a load of an ad or banner.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface LoadAdCallback {
    void onAdLoad(String placementId);

    void onError(String placementId, VungleException exception);
}

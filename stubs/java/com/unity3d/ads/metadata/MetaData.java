// Stand-in for Unity Ads 3.x (com.unity3d.ads.metadata): consent metadata is accepted; with no ad server it has
// no effect.
package com.unity3d.ads.metadata;

import android.content.Context;

public class MetaData {
    public MetaData(Context context) {
    }

    public void set(String key, Object value) {
    }

    public void commit() {
    }
}

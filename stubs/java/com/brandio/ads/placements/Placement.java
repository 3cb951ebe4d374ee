// Stand-in for the Display.io SDK (com.brandio.ads.placements): a placement, handing out ad requests.
package com.brandio.ads.placements;

import com.brandio.ads.AdRequest;

public class Placement {
    private final String id;

    public Placement(String id) {
        this.id = id;
    }

    public AdRequest newAdRequest() {
        return new AdRequest(id);
    }
}

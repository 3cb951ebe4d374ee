// Stand-in for Fyber / InnerActive (com.fyber.inneractive.sdk.external): base of the unit controllers, which
// belong to the spot they were added to.
package com.fyber.inneractive.sdk.external;

public abstract class InneractiveUnitController {
    public static class AdDisplayError {
    }

    InneractiveAdSpot spot;
}

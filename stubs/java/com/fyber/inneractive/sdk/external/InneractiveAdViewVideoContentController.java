// Stand-in for Fyber / InnerActive (com.fyber.inneractive.sdk.external): video content of a banner; the
// stand-in's banner plays none.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdViewVideoContentController {
}

// Stand-in for Tapjoy (com.tapjoy): an action (purchase or reward) a placement asks for; the stand-in asks none.
package com.tapjoy;

public interface TJActionRequest {
}

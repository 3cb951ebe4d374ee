// Stand-in for Facebook Audience Network's ad type, handed to the listeners.
package com.facebook.ads;

public interface Ad {
}

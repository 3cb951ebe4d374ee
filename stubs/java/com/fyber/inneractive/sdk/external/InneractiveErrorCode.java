// Stand-in for Fyber / InnerActive (com.fyber.inneractive.sdk.external): why an ad request failed.
package com.fyber.inneractive.sdk.external;

public enum InneractiveErrorCode { NO_FILL }

// Stand-in for the Smaato SDK (com.smaato.sdk.rewarded): a failed rewarded request.
package com.smaato.sdk.rewarded;

public class RewardedRequestError {
}

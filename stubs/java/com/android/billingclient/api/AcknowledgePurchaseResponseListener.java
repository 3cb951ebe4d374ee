// Stand-in for Google Play Billing 4.x (com.android.billingclient.api): hears the answer to an acknowledge.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}

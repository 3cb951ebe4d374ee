/*
 * Callbacks for purchase outcomes, product queries and server config loading; only
 * onQuerySubsProducts has a default body, and it does nothing.
 */
package com.framework.pay;

import java.util.ArrayList;
import java.util.List;

public interface OnPayListener {
    void onPayCancel();

    void onPayFailed(String errorMsg);

    void onPaySuccess(String purchaseJson);

    void onRequestProducts(ArrayList list);

    void onSeverConfigDataSuccess(String data);

    void onSeverConfigDataFailed(String cache, String failMsg);

    default void onQuerySubsProducts(List list) {
    }
}

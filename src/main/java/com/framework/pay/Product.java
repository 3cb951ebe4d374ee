/*
 * Holds one product's fixed fields plus a scene that can be changed, and packs them into a Bundle
 * under sdk_ keys, adding Play's currency and local price when details are given.
 */
package com.framework.pay;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

/** A product of the server's product config; consumable is "1" (consumable), "0" (not) or "2" (subscription). */
public class Product {
    private final String name;
    private final String shopItemId;
    private final String payId;
    private final String consumable;
    private final double price;
    /**
     * Starts empty rather than null, so every bundle carries an sdk_scene string.
     */
    private String scene = "";

    public Product(String name, String shopItemId, String payId, String consumable, double price) {
        this.name = name;
        this.shopItemId = shopItemId;
        this.payId = payId;
        this.consumable = consumable;
        this.price = price;
    }

    /**
     * The payId is what c matches against Play SKU ids.
     */
    public String getProductId() {
        return payId;
    }

    public String getShopItemId() {
        return shopItemId;
    }

    /**
     * A consumable value other than "1" or "2", null included, makes both checks false.
     */
    public boolean isSubProduct() {
        return "2".equals(consumable);
    }

    public boolean isConsumable() {
        return "1".equals(consumable);
    }

    public double getPriceUsd() {
        return price;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public Bundle getBaseBundle(SkuDetails skuDetails) {
        Bundle bundle = new Bundle();
        bundle.putString("sdk_product_name", name);
        bundle.putString("sdk_product_id", payId);
        bundle.putString("sdk_shop_item_id", shopItemId);
        bundle.putDouble("sdk_price_usd", price);
        bundle.putString("sdk_scene", scene);
        // Without details, the bundle has no currency or local price keys, only the USD price.
        if (skuDetails != null) {
            bundle.putString("sdk_currency", skuDetails.getPriceCurrencyCode());
            // Micros are divided by one million; for example, 1990000 gives 1.99.
            bundle.putDouble("sdk_price", skuDetails.getPriceAmountMicros() / 1e6);
        }
        return bundle;
    }
}

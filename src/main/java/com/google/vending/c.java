/*
 * Static state shared by the billing code: a(Context) must run before the cache methods, a(List)
 * fills the products, a() and b() give the in-app and subscription product ids, and b(List) stores
 * Play's details.
 */
package com.google.vending;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.SkuDetails;
import com.framework.pay.Product;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The product config: the server's config (cached), the products by shop item id and Play's details by product id. */
public class c {
    public static String b = "";
    public static Map<String, SkuDetails> b_4 = new LinkedHashMap<>();
    public static Map<String, Product> a_6 = new LinkedHashMap<>();
    /**
     * Null until a(Context) runs, so a(String) and b_4() throw a NullPointerException before then.
     */
    private static SharedPreferences cache;
    private static String serverData = "";

    public static void a(Context context) {
        cache = context.getSharedPreferences("vending_c", Context.MODE_PRIVATE);
    }

    /**
     * Keeps the data in memory and in the cache, so b_4() can bring it back later.
     */
    public static void a(String data) {
        serverData = data;
        cache.edit().putString("server_data", data).apply();
    }

    /**
     * Restores the last saved data, or an empty string if none was saved.
     */
    public static void b_4() {
        serverData = cache.getString("server_data", "");
    }

    public static String a_5() {
        return serverData;
    }

    /**
     * Joins each detail's original JSON with List.toString, giving "[{...}, {...}]", and "[]" when
     * there are no details.
     */
    public static String b_5() {
        List<String> details = new ArrayList<>();
        for (SkuDetails skuDetails : b_4.values()) {
            details.add(skuDetails.getOriginalJson());
        }
        return details.toString();
    }

    /**
     * Clears both maps first, so earlier details are dropped too; a later product with the same
     * shop item id replaces an earlier one.
     */
    public static void a(List<Product> products) {
        a_6();
        for (Product product : products) {
            a_6.put(product.getShopItemId(), product);
        }
    }

    public static List<String> a() {
        return ids(false);
    }

    public static List<String> b() {
        return ids(true);
    }

    /**
     * A product whose consumable is not "2", an unknown value included, counts as in-app.
     */
    private static List<String> ids(boolean subs) {
        List<String> ids = new ArrayList<>();
        for (Product product : a_6.values()) {
            if (product.isSubProduct() == subs) {
                ids.add(product.getProductId());
            }
        }
        return ids;
    }

    /**
     * Adds without clearing; a repeated SKU replaces its earlier details.
     */
    public static void b(List<SkuDetails> details) {
        for (SkuDetails skuDetails : details) {
            b_4.put(skuDetails.getSku(), skuDetails);
        }
    }

    public static void a_6() {
        a_6.clear();
        b_4.clear();
    }

    public static Product b(String shopItemId) {
        return a_6.get(shopItemId);
    }

    /**
     * A linear scan in insertion order; the first product with that payId wins, and null means no
     * match.
     */
    public static Product a_7(String sku) {
        for (Product product : a_6.values()) {
            if (product.getProductId().equals(sku)) {
                return product;
            }
        }
        return null;
    }

    public static SkuDetails a_8(String sku) {
        return b_4.get(sku);
    }
}

package com.google.vending;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.android.billingclient.api.SkuDetails;
import com.calbetor.lib.base.Tools;
import com.framework.pay.Product;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * Purchase verification and the record of verified purchases. A purchase verifies when its Play signature
 * (SHA1withRSA over the purchase data as Play sent it) checks against the app's Play licence key, the setting
 * "google_play_key" (none is shipped); without that key nothing verifies. Records are kept by purchase time with a
 * state: 0 verified, 1 delivered to the game, 2 finished by the game, 3 consumed or acknowledged at Play.
 */
public class b {
    private static PublicKey key;
    private static SharedPreferences records;

    public static void a(Context context) {
        try {
            byte[] encoded = Base64.decode(Tools.getConfigUrl(context, "google_play_key"), Base64.DEFAULT);
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
        } catch (Exception e) {
            key = null;
        }
    }

    public static void b(Context context) {
        records = context.getSharedPreferences("vending_b", Context.MODE_PRIVATE);
    }

    /** Adds the developerPayload: the shop item, its price and currency, and Play's data and signature. */
    public static String a(Product product, String json, SkuDetails skuDetails, String signature) {
        try {
            JSONObject payload = new JSONObject();
            payload.put("shopItemId", product.getShopItemId());
            payload.put("itemPrice", skuDetails == null ? product.getPriceUsd() : skuDetails.getPriceAmountMicros() / 1e6);
            payload.put("currency", skuDetails == null ? "USD" : skuDetails.getPriceCurrencyCode());
            payload.put("purchaseData", json);
            payload.put("signature", signature);
            return new JSONObject(json).put("developerPayload", payload.toString()).toString();
        } catch (JSONException e) {
            return json;
        }
    }

    /** Verifies the purchase and records it; null when it does not verify. */
    public static a_2 a(String json) {
        if (!a_5(json)) {
            return null;
        }
        try {
            JSONObject purchase = new JSONObject(json);
            a_2 record = a(purchase.getLong("purchaseTime"));
            if (record == null) {
                record = new a_2(purchase, 0);
                save(record);
            }
            return record;
        } catch (JSONException e) {
            return null;
        }
    }

    public static boolean a_5(String json) {
        try {
            JSONObject payload = new JSONObject(new JSONObject(json).getString("developerPayload"));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(key);
            signature.update(payload.getString("purchaseData").getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(payload.getString("signature"), Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether no delivery is due: the purchase was delivered, or it does not verify. */
    public static boolean b(String json) {
        try {
            a_2 record = a(new JSONObject(json).getLong("purchaseTime"));
            return record != null ? record.a_6 != 0 : !a_5(json);
        } catch (JSONException e) {
            return true;
        }
    }

    public static void a(Context context, ArrayList<a_2> delivered) {
        for (a_2 record : delivered) {
            record.a_6 = 1;
            save(record);
        }
    }

    public static void a(Context context, String purchaseTime, boolean acknowledged) {
        a_2 record = a(Long.parseLong(purchaseTime));
        if (record != null) {
            record.a_6 = 2;
            save(record);
        }
    }

    public static void a_6(String token) {
        mark(new String[]{token}, 3);
    }

    /** Marks the purchases of these tokens undelivered, so that the next restore reports them again. */
    public static void a(Context context, String[] tokens) {
        mark(tokens, 0);
    }

    public static int a_7(Context context) {
        return records.getAll().size();
    }

    public static a_2 a(long purchaseTime) {
        String stored = records.getString(String.valueOf(purchaseTime), null);
        try {
            return stored == null ? null : read(new JSONObject(stored));
        } catch (JSONException e) {
            return null;
        }
    }

    private static void mark(String[] tokens, int state) {
        for (Object stored : records.getAll().values()) {
            try {
                a_2 record = read(new JSONObject((String) stored));
                for (String token : tokens) {
                    if (token.equals(record.a.optString("purchaseToken"))) {
                        record.a_6 = state;
                        save(record);
                    }
                }
            } catch (JSONException e) {
            }
        }
    }

    private static a_2 read(JSONObject stored) throws JSONException {
        return new a_2(stored.getJSONObject("a"), stored.getInt("s"));
    }

    private static void save(a_2 record) {
        try {
            String stored = new JSONObject().put("a", record.a).put("s", record.a_6).toString();
            records.edit().putString(String.valueOf(record.a.getLong("purchaseTime")), stored).apply();
        } catch (JSONException e) {
        }
    }
}

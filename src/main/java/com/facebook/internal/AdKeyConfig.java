/*
 * Holds one ad key's settings parsed from JSON, falling back to the field defaults for anything
 * missing.
 */
package com.facebook.internal;

import org.json.JSONObject;

public class AdKeyConfig
{
    public String key = "7";
    public int weight = 0;
    public boolean isFull = false;
    public int clickArea = 0;
    public AdKeyConfig() {
    }

    public AdKeyConfig(JSONObject jsonObject) {
        // Fields are read in order, and the first missing or mistyped one stops the rest. A
        // missing weight keeps the parsed key but leaves weight and isFull at their defaults.
        // clickArea is read separately.
        try {
            this.key = jsonObject.getString("key");
            this.weight = jsonObject.getInt("weight");
            this.isFull = jsonObject.getBoolean("isFull");
        } catch (Exception e) {
        }
        try {
            this.clickArea = jsonObject.getInt("clickArea");
        } catch (Exception e) {
        }
    }
}

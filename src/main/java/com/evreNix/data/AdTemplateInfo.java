/*
 * Holds one ad key's settings parsed from JSON, falling back to the field defaults for anything
 * missing.
 */
package com.evreNix.data;

import org.json.JSONObject;

public class AdTemplateInfo
{
    public String id = "7";
    public int weight = 0;
    public boolean isFull = false;
    public int clickArea = 0;
    public AdTemplateInfo() {
    }

    public AdTemplateInfo(JSONObject jsonObject) {
        // Fields are read in order, and the first missing or mistyped one stops the rest. A
        // missing weight keeps the parsed key but leaves weight and isFull at their defaults.
        // clickArea is read separately.
        try {
            this.id = jsonObject.getString("key");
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

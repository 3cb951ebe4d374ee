package com.google.vending;

import org.json.JSONObject;

/** A verified purchase: its JSON (with the developerPayload) and its state, 0 until it is delivered to the game. */
public class a_2 {
    public final JSONObject a;
    public int a_6;

    public a_2(JSONObject a, int a_6) {
        this.a = a;
        this.a_6 = a_6;
    }
}

package com.facebook.internal;

/**
 * Public static non-final fields: a change anywhere applies to every reader.
 */
public class AdLayoutDefaults {
    public static int defaultSize = 40;
    public static String placeholderText = "——";

    public static int defaultCount = 6;
    public static String placeholderLabel = "——";
}

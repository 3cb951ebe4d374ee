/*
 * Mutable static start indexes and placeholder labels for year and month.
 */
package com.evreNix.view.widget.wheeelview;

public class Contents {
    public static int FIRST_INDEX_YEAR = 40;
    public static String TagYear = "——";

    public static int FIRST_INDEX_MONTH = 6;
    public static String TagMonth = "——";
}

// Stand-in for AppLovin MAX's ad: its revenue (dollars for this impression) is REVENUE.
package com.applovin.mediation;

public class MaxAd {
    public static final double REVENUE = 0.001;

    public double getRevenue() {
        return REVENUE;
    }
}

// Stand-in for InMobi (com.inmobi.ads): what is known of a fetched ad: its bid.
package com.inmobi.ads;

public class AdMetaInfo {
    private final double bid;

    public AdMetaInfo(double bid) {
        this.bid = bid;
    }

    public double getBid() {
        return bid;
    }
}

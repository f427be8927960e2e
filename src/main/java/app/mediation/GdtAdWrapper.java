package app.mediation;

import com.qq.e.ads.LiteAbstractAD;

/**
 * A bidding GDT ad with its price and the value it hands the host.
 */
public abstract class GdtAdWrapper {
    public LiteAbstractAD biddingAd;
    public double cpm;

    public double getCpm() {
        return cpm;
    }

    public abstract Object getValue();
}

package app.mediation;

import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;

/**
 * A full-screen ad that won its bid: the GDT ad told of the win, its price, and how it is shown.
 */
public abstract class AdBid {
    public LiteAbstractAD notifier;
    public double cpm;

    public double getCpm() {
        return cpm;
    }

    public abstract void show(Context context);
}

/*
 * Wraps the banner bridge's createBannerView call in a Callable, so an executor can run it and
 * return the created view as its result.
 */
package app.mediation;

import java.util.concurrent.Callable;

import app.mediation.GdtAdBridges.BannerAdBridge;

public final class BannerAdCallable implements Callable {
    public final BannerAdBridge bannerHolder;

    public BannerAdCallable(BannerAdBridge bannerHolder) {
        this.bannerHolder = bannerHolder;
    }

    @Override
    public final Object call() {
        return this.bannerHolder.createBannerView();
    }
}

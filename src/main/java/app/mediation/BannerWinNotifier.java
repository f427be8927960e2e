/*
 * Runnable that reports a won bid for the bridge's banner, passing the bridge's CPM narrowed to an
 * int to sendWinNotification.
 */
package app.mediation;

import app.mediation.GdtAdBridges.BannerAdBridge;

public final class BannerWinNotifier implements Runnable {
    public final BannerAdBridge bannerHolder;

    public BannerWinNotifier(BannerAdBridge bannerHolder) {
        this.bannerHolder = bannerHolder;
    }

    @Override
    public final void run() {
        this.bannerHolder.banner.sendWinNotification((int) this.bannerHolder.getCpm());
    }
}

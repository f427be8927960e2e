/*
 * Runnable that reports a lost bid for the bridge's banner. It passes 0, the stored reason code
 * and null to sendLossNotification, and the banner must be non-null when it runs.
 */
package app.mediation;

import app.mediation.GdtAdBridges.BannerAdBridge;

public final class BannerLossNotifier implements Runnable {
    public final BannerAdBridge bannerHolder;
    public final int lossReason;

    public BannerLossNotifier(BannerAdBridge bannerHolder, int n) {
        this.bannerHolder = bannerHolder;
        this.lossReason = n;
    }

    @Override
    public final void run() {
        this.bannerHolder.banner.sendLossNotification(0, this.lossReason, null);
    }
}

/*
 * Runnable that sends a loss notification on the lite bridge's ad, with 0, the stored reason code
 * and null; liteAd must be set.
 */
package app.mediation;

public final class LiteLossNotifier implements Runnable {
    public final LiteAdBridge adapter;
    public final int lossReason;

    public LiteLossNotifier(LiteAdBridge adapter, int lossReason) {
        this.adapter = adapter;
        this.lossReason = lossReason;
    }

    @Override
    public final void run() {
        this.adapter.liteAd.sendLossNotification(0, this.lossReason, null);
    }
}

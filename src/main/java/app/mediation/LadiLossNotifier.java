/*
 * Runnable that sends a loss notification through the native bridge's LADI object, with 0, the
 * stored reason code and null as arguments; ladi must be set when it runs.
 */
package app.mediation;

import app.mediation.GdtAdBridges.NativeAdBridge;

public final class LadiLossNotifier implements Runnable {
    public final NativeAdBridge nativeHolder;
    public final int lossReason;

    public LadiLossNotifier(NativeAdBridge nativeHolder, int lossReason) {
        this.nativeHolder = nativeHolder;
        this.lossReason = lossReason;
    }

    @Override
    public final void run() {
        this.nativeHolder.ladi.sendLossNotification(0, this.lossReason, null);
    }
}

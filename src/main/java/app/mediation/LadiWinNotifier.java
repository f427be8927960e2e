/*
 * Runnable that sends a win notification through the native bridge's LADI object, using the
 * bridge's CPM narrowed to an int.
 */
package app.mediation;

import app.mediation.GdtAdBridges.NativeAdBridge;

public final class LadiWinNotifier implements Runnable {
    public final NativeAdBridge nativeHolder;

    public LadiWinNotifier(NativeAdBridge nativeHolder) {
        this.nativeHolder = nativeHolder;
    }

    @Override
    public final void run() {
        this.nativeHolder.ladi.sendWinNotification((int) this.nativeHolder.getCpm());
    }
}

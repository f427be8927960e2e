/*
 * Wraps the native bridge's createNativeAd in a Callable, so an executor can run it and hand back
 * the created ad.
 */
package app.mediation;

import java.util.concurrent.Callable;

import app.mediation.GdtAdBridges.NativeAdBridge;

public final class NativeAdCallable implements Callable {
    public final NativeAdBridge nativeHolder;

    public NativeAdCallable(NativeAdBridge nativeHolder) {
        this.nativeHolder = nativeHolder;
    }

    @Override
    public final Object call() {
        return this.nativeHolder.createNativeAd();
    }
}

package app.mediation;

import java.util.concurrent.Callable;

import app.mediation.GdtAdBridges.NativeAdBridge;

public final class ValueCallable2 implements Callable {
    public final NativeAdBridge nativeHolder;

    public ValueCallable2(NativeAdBridge nativeHolder) {
        this.nativeHolder = nativeHolder;
    }

    @Override
    public final Object call() {
        // Defers native ad creation until call time; the result is returned as is.
        return this.nativeHolder.createNativeAd();
    }
}

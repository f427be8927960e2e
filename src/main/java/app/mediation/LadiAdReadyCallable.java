/*
 * Callable that reports whether the native bridge's LADI object is present and valid, as a
 * mediation ready or not-ready constant.
 */
package app.mediation;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.qq.e.comm.pi.LADI;

import java.util.concurrent.Callable;

import app.mediation.GdtAdBridges.NativeAdBridge;

public final class LadiAdReadyCallable implements Callable {
    public final NativeAdBridge nativeHolder;

    public LadiAdReadyCallable(NativeAdBridge nativeBridge) {
        this.nativeHolder = nativeBridge;
    }

    @Override
    public final Object call() {
        LADI ladi = this.nativeHolder.ladi;
        // Null is checked before isValid, so an ad that is not loaded yet reports not-ready
        // instead of throwing.
        if (ladi == null || 
                !ladi.isValid()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
    }
}

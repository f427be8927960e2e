/*
 * Callable that maps the lite bridge's ad to a mediation ready constant: ready only when the ad
 * exists and isValid returns true.
 */
package app.mediation;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.qq.e.ads.LiteAbstractAD;

import java.util.concurrent.Callable;

public final class LiteAdReadyCallable implements Callable {
    public final LiteAdBridge adapter;

    public LiteAdReadyCallable(LiteAdBridge adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Object call() {
        LiteAbstractAD liteAd = this.adapter.liteAd;
        // The short-circuit order keeps isValid from being called on a null ad.
        if (liteAd == null || 
                !liteAd.isValid()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
    }
}

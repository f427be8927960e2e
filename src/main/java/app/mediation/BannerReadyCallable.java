/*
 * Callable that turns the bridge's banner state into a mediation ready-status constant.
 */
package app.mediation;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.concurrent.Callable;

import app.mediation.GdtAdBridges.BannerAdBridge;

public final class BannerReadyCallable implements Callable {
    public final BannerAdBridge bannerHolder;

    public BannerReadyCallable(BannerAdBridge bannerHolder) {
        this.bannerHolder = bannerHolder;
    }

    @Override
    public final Object call() {
        UnifiedBannerView banner = this.bannerHolder.banner;
        // A missing banner and an invalid banner both give not-ready. The null test comes first,
        // so isValid is never called on null, and the only route to ready is a present banner
        // whose isValid returns true.
        if (banner == null || 
                !banner.isValid()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
    }
}

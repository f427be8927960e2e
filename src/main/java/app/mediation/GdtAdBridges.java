package app.mediation;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.pi.LADI;

import java.util.function.Function;

/**
 * Banner loader of the adapter. Each load makes a BannerAdBridge that the host drives through its
 * bridge and that GDT reports to through GdtBannerListener.
 */
public final class GdtAdBridges {
    public final MediationAdLoaderBaseFunction mediationLoader;

    public GdtAdBridges(MediationAdLoaderBaseFunction mediationLoader) {
        this.mediationLoader = mediationLoader;
    }

    public final void loadAd(Context context, MediationAdSlotValueSet slotValueSet) {
        // GDT views are made on the main thread.
        AdThreadUtil.submit(new BannerAdCallable(new BannerAdBridge(context, slotValueSet.getADNId())));
    }

    public final class BannerAdBridge extends MediationNativeAd {
        public final Context context;
        public final String adnId;
        public UnifiedBannerView banner;
        public UnifiedBannerView adView;
        public boolean received;

        public BannerAdBridge(Context context, String adnId) {
            super(mediationLoader, mediationLoader.getGMBridge());
            this.context = context;
            this.adnId = adnId;
        }

        public final GdtAdBridges getOuter() {
            return GdtAdBridges.this;
        }

        /**
         * The view is set before the load, since GDT may report onADReceive from inside loadAD.
         */
        public final UnifiedBannerView createBannerView() {
            banner = new UnifiedBannerView((Activity) context, adnId, new GdtBannerListener(this));
            adView = banner;
            banner.loadAD();
            return banner;
        }
    }

    /**
     * A native ad held through GDT's ad interface.
     */
    public static final class NativeAdBridge extends MediationNativeAd {
        public LADI ladi;

        public NativeAdBridge(MediationAdLoaderBaseFunction loader, Function<SparseArray<Object>, Object> gmAd) {
            super(loader, gmAd);
        }

        public final Object createNativeAd() {
            return ladi;
        }
    }
}

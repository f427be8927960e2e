package app.mediation;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.pi.LADI;

import java.util.Map;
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

        /**
         * The host's calls, as GdtNativeAd answers them for its ad: 6081 the banner view, 8142 and
         * 8144 the win and loss notices, sent on the main thread. call reads the 8006 map from a
         * ValueSet and applyFunction from a SparseArray.
         */
        @Override
        public <T> T call(int function, ValueSet valueSet, Class<T> cls) {
            return handle(function, function == 8144 ? valueSet.objectValue(8006, Map.class) : null, cls);
        }

        @Override
        public <T> T applyFunction(int function, SparseArray<Object> valueSet, Class<T> cls) {
            return handle(function, function == 8144 ? MediationValueUtil.objectValue(valueSet.get(8006), Map.class, null) : null, cls);
        }

        private <T> T handle(int function, Map<?, ?> lossInfo, Class<T> cls) {
            if (function == 6081) {
                // 广告对象
                return (T) banner;
            } else if (function == 8142 && banner != null) {
                // 竞胜通知
                AdThreadUtil.runOnMainThread(new BannerWinNotifier(this));
            } else if (function == 8144 && banner != null && lossInfo != null) {
                // 竞败通知: a reason of any other type is ignored.
                Object reason = lossInfo.get("bidding_lose_reason");
                if (reason instanceof MediationConstant.BiddingLossReason) {
                    AdThreadUtil.runOnMainThread(new BannerLossNotifier(this, BiddingLossMapper.map((MediationConstant.BiddingLossReason) reason)));
                }
            }
            return MediationValueUtil.checkClassType(cls);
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

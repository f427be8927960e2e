package app.mediation;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads GDT express native ads for the host (drawLoader) and hands each view back wrapped in a
 * GdtNativeAd.
 */
public final class MediationAdLoader {
    /**
     * Views handed out and not yet destroyed.
     */
    public static final List<NativeExpressADView> expressAdViews = new CopyOnWriteArrayList<>();

    public final MediationAdLoaderBaseFunction drawLoader;
    public boolean onMainThread;

    public MediationAdLoader(MediationAdLoaderBaseFunction drawLoader) {
        this.drawLoader = drawLoader;
    }

    public final void loadAd(Context context, MediationAdSlotValueSet slotValues) {
        ADSize size = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        new NativeExpressAD(context, size, slotValues.getADNId(), views -> {
            List<GdtNativeAd> ads = new ArrayList<>();
            for (NativeExpressADView view : views) {
                GdtNativeAd ad = new GdtNativeAd(drawLoader, drawLoader.getGMBridge());
                ad.expressView = view;
                ad.loader = this;
                ad.onMainThread = onMainThread;
                // Under client bidding the view's price is the bid; a negative ECPM counts as 0.
                if (ad.isClientBidding()) {
                    ad.setCpm(Math.max(view.getECPM(), 0));
                }
                expressAdViews.add(view);
                ads.add(ad);
            }
            drawLoader.notifyAdSuccess(ads);
        }).loadAD(1);
    }
}

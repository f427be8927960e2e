/*
 * Carries the state of one self-rendered GDT native ad: its loaded data, video options, context
 * and flags. Its mediation loader and host bridge go to the base class.
 */
package app.mediation;

import android.content.Context;
import android.util.SparseArray;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.function.Function;

/**
 * A self-rendered (draw) native ad, filled in by GdtNativeAdListener.
 */
public final class GdtDrawAd extends MediationNativeAd {
    public boolean destroyed;
    public AdStateListener stateListener;
    public Context context;
    public NativeUnifiedADData adData;
    public VideoOption videoOption;
    public boolean onMainThread;

    public GdtDrawAd(MediationAdLoaderBaseFunction drawLoader, Function<SparseArray<Object>, Object> gmAd) {
        super(drawLoader, gmAd);
    }

    /**
     * Holds only a back reference to its ad and has no methods of its own.
     */
    public static final class AdStateListener {
        public final GdtDrawAd ad;

        public AdStateListener(GdtDrawAd ad) {
            this.ad = ad;
        }
    }
}

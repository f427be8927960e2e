/*
 * Relays banner SDK callbacks to the mediation layer through the bridge entry. Click, close,
 * exposure and leave-app callbacks each build a two-key SparseArray holding an event code and
 * Void.class, then pass it to the entry's mGMAd; nothing is sent while mGMAd is null. Load results
 * go to the outer mediation loader, and the shared received flag lets only the first of
 * onADReceive or onNoAD report.
 */
package app.mediation;

import android.util.SparseArray;

import app.mediation.GdtAdBridges.BannerAdBridge;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

public final class GdtBannerListener implements UnifiedBannerADListener {

    public final BannerAdBridge entry;

    public GdtBannerListener(BannerAdBridge entry) {
        this.entry = entry;
    }

    @Override
    public final void onADClicked() {
        // Forward the event code to the mediation ad
        if (entry.mGMAd != null) {
            SparseArray<Object> array = new SparseArray<>();
            array.put(-99999987, 1009);
            array.put(-99999985, Void.class);
            entry.mGMAd.apply(array);
        }
    }

    @Override
    public final void onADClosed() {
        if (entry.mGMAd != null) {
            SparseArray<Object> array = new SparseArray<>();
            array.put(-99999987, 1014);
            array.put(-99999985, Void.class);
            entry.mGMAd.apply(array);
        }
    }

    @Override
    public final void onADExposure() {
        if (entry.mGMAd != null) {
            SparseArray<Object> array = new SparseArray<>();
            array.put(-99999987, 1008);
            array.put(-99999985, Void.class);
            entry.mGMAd.apply(array);
        }
    }

    @Override
    public final void onADLeftApplication() {
        if (entry.mGMAd != null) {
            SparseArray<Object> array = new SparseArray<>();
            array.put(-99999987, 1016);
            array.put(-99999985, Void.class);
            entry.mGMAd.apply(array);
        }
    }

    @Override
    public final void onADReceive() {
        if (!entry.received) {
            // The flag is set before notifying, so a repeated callback or a later failure is
            // ignored.
            entry.received = true;
            if (entry.adView != null) {
                if (entry.getOuter().mediationLoader.isClientBidding()) {
                    // In client bidding, a non-positive eCPM such as -1 is reported as 0.0, while
                    // a positive value such as 1500 passes through unchanged.
                    int ecpm = entry.adView.getECPM();
                    entry.setCpm(ecpm > 0 ? ecpm : 0.0);
                } else if (entry.getOuter().mediationLoader.isMultiBidding()) {
                    // Multi-bidding reports the eCPM level instead of a price; if neither mode is
                    // active, no price is set.
                    entry.setCpmLevel(entry.adView.getECPMLevel());
                }
            }
            entry.getOuter().mediationLoader.notifyAdSuccess(entry, entry.mGMAd);
        }
    }

    @Override
    public final void onNoAD(AdError error) {
        if (!entry.received) {
            entry.received = true;
            // A null error is reported as code -1 with a fixed fallback message.
            entry.getOuter().mediationLoader.notifyAdFailed(null != error ? error.getErrorCode() : -1, null != error ? error.getErrorMsg() : "位置错误");
        }
    }
}

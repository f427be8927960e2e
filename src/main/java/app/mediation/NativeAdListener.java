/*
 * Forwards click and exposure events from the native ad SDK to the bridge's mGMAd through apply.
 * Each event sends a two-entry SparseArray; error and status-change callbacks do nothing.
 */
package app.mediation;

import android.util.SparseArray;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

import app.mediation.GdtAdBridges.NativeAdBridge;

public final class NativeAdListener implements NativeADEventListener {
    public final NativeAdBridge nativeHolder;

    public NativeAdListener(NativeAdBridge nativeHolder) {
        this.nativeHolder = nativeHolder;
    }

    @Override
    public final void onADClicked() {
        // Click and exposure build the same array and differ only in the value under key -99999987
        // (1009 here, 1008 for exposure). Nothing is sent while mGMAd is null.
        if (this.nativeHolder.mGMAd != null) {
            SparseArray<Object> params = new SparseArray<Object>();
            params.put(-99999987, 1009);
            params.put(-99999985, Void.class);
            this.nativeHolder.mGMAd.apply(params);
        }
    }

    @Override
    public final void onADError(AdError adError) {
    }

    @Override
    public final void onADExposed() {
        if (this.nativeHolder.mGMAd != null) {
            SparseArray<Object> params = new SparseArray<Object>();
            params.put(-99999987, 1008);
            params.put(-99999985, Void.class);
            this.nativeHolder.mGMAd.apply(params);
        }
    }

    @Override
    public final void onADStatusChanged() {
    }
}

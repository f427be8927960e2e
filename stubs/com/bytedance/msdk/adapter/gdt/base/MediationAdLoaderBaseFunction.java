// Stands in for the base classes of GroMore's GDT adapter (com.bytedance.msdk.adapter.gdt), not served:
// the loader side that the mediation SDK (the host) implements: it tells the bidding mode, hands out the
// event bridge of each ad and takes the load results.
package com.bytedance.msdk.adapter.gdt.base;

import android.util.SparseArray;

import java.util.List;
import java.util.function.Function;

public class MediationAdLoaderBaseFunction {
    public boolean isClientBidding() {
        return false;
    }

    public boolean isMultiBidding() {
        return false;
    }

    public boolean isServerBidding() {
        return false;
    }

    public Function<SparseArray<Object>, Object> getGMBridge() {
        return values -> null;
    }

    public void notifyAdSuccess(Object ad, Function<SparseArray<Object>, Object> bridge) {
    }

    public void notifyAdSuccess(List<?> ads) {
    }

    public void notifyAdFailed(int code, String message) {
    }
}

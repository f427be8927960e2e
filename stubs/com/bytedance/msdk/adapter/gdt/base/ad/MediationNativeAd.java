// Stands in for the base classes of GroMore's GDT adapter (com.bytedance.msdk.adapter.gdt), not served:
// one loaded ad: its price, the host's event bridge (mGMAd) and the loader's bidding mode.
package com.bytedance.msdk.adapter.gdt.base.ad;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.BaseFunction;

import java.util.function.Function;

public class MediationNativeAd extends BaseFunction implements Bridge {
    public final MediationAdLoaderBaseFunction baseFunction;
    public Function<SparseArray<Object>, Object> mGMAd;
    private double cpm;
    private String cpmLevel;

    public MediationNativeAd(MediationAdLoaderBaseFunction baseFunction, Function<SparseArray<Object>, Object> gmAd) {
        this.baseFunction = baseFunction;
        this.mGMAd = gmAd;
    }

    public boolean isClientBidding() {
        return baseFunction != null && baseFunction.isClientBidding();
    }

    public boolean isMultiBidding() {
        return baseFunction != null && baseFunction.isMultiBidding();
    }

    public boolean isServerBidding() {
        return baseFunction != null && baseFunction.isServerBidding();
    }

    public double getCpm() {
        return cpm;
    }

    public void setCpm(double cpm) {
        this.cpm = cpm;
    }

    public void setCpmLevel(String level) {
        this.cpmLevel = level;
    }

    // The ad's values go to the host through its bridge.
    public void notifyNativeValue(SparseArray<Object> values) {
        if (mGMAd != null) {
            mGMAd.apply(values);
        }
    }

    @Override
    public <T> T call(int function, ValueSet values, Class<T> cls) {
        return null;
    }

    @Override
    public ValueSet values() {
        return null;
    }

    @Override
    public <T> T applyFunction(int function, SparseArray<Object> values, Class<T> cls) {
        return null;
    }
}

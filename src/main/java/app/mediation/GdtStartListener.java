/*
 * Reports how SDK startup ended to the adapter configuration. It passes status 1 on success or 0
 * on failure, the start time given at construction, and the time the callback fires.
 */
package app.mediation;

import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.qq.e.comm.managers.GDTAdSdk;

public final class GdtStartListener implements GDTAdSdk.OnStartListener {

    public final GdtAdapterConfiguration adapterConfiguration;
    public final long startTime;

    public GdtStartListener(GdtAdapterConfiguration adapterConfiguration, long startTime) {
        this.adapterConfiguration = adapterConfiguration;
        this.startTime = startTime;
    }

    @Override
    public final void onStartFailed(Exception e) {
        // The exception is not forwarded; only the status and the two timestamps reach the
        // configuration.
        adapterConfiguration.notifyInitTime(0, startTime, System.currentTimeMillis());
    }

    @Override
    public final void onStartSuccess() {
        adapterConfiguration.notifyInitTime(1, startTime, System.currentTimeMillis());
    }
}

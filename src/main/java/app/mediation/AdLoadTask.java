/*
 * Wraps one ad load as a Runnable so it can be posted to another thread. run asks the loader to
 * load with the stored context and slot settings, then records the load under this class's name
 * through AdThreadUtil.
 */
package app.mediation;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;

public final class AdLoadTask implements Runnable {
    public final GdtAdBridges loader;
    public final MediationAdSlotValueSet slotValueSet;
    public final Context context;

    public AdLoadTask(GdtAdBridges loader,
               MediationAdSlotValueSet slotValueSet,
               Context context) {
        this.loader = loader;
        this.slotValueSet = slotValueSet;
        this.context = context;
    }

    @Override
    public final void run() {
        loader.loadAd(context, slotValueSet);
        // Recording runs only after loadAd returns, so a loadAd that throws leaves no record.
        AdThreadUtil.recordLoad(context, AdLoadTask.class.getName());
    }
}

/*
 * Loads an ad for the given slot with the application context, then tells AdThreadUtil that the
 * task named after this class is finished. finishTask is not reached if loadAd throws.
 */
package app.mediation;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;

public final class InitRunnable implements Runnable {

  public final MediationAdSlotValueSet slotValues;
  public final Context context;
  public final MediationAdLoader loader;

  public InitRunnable(Context context, MediationAdSlotValueSet slotValues, MediationAdLoader loader) {
    this.loader = loader;
    this.context = context;
    this.slotValues = slotValues;
  }

  @Override
  public final void run() {
    Context applicationContext = context.getApplicationContext();
    loader.loadAd(applicationContext, slotValues);

    String name = InitRunnable.class.getName();
    AdThreadUtil.finishTask(context.getApplicationContext(), name);
  }
}

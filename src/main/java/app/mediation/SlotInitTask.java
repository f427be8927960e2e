/*
 * Runnable that makes the slot loader load a slot from the given context and slot values, then
 * calls AdThreadUtil.runOnce with that context.
 */
package app.mediation;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;

public final class SlotInitTask implements Runnable {
    public final AdSlotLoader slotLoader;
    public final Context context;
    public final MediationAdSlotValueSet slotValues;

    public SlotInitTask(AdSlotLoader adSlotLoader, Context context, MediationAdSlotValueSet mediationAdSlotValueSet) {
        this.slotLoader = adSlotLoader;
        this.context = context;
        this.slotValues = mediationAdSlotValueSet;
    }

    @Override
    public final void run() {
        AdSlotLoader targetLoader = this.slotLoader;
        Context slotContext = this.context;
        // loadSlot runs first, and runOnce is reached only if it returns normally. runOnce
        // receives this class's name, which differs from the name ContextInitTask passes.
        targetLoader.loadSlot(slotContext, this.slotValues);
        AdThreadUtil.runOnce(slotContext, SlotInitTask.class.getName());
    }
}

/*
 * Starts an ad load for a context from the mediation SDK's slot values.
 */
package app.mediation;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;

public interface AdSlotLoader {
    void loadSlot(Context context, MediationAdSlotValueSet slotValues);
}

// Stands in for the base classes of GroMore's GDT adapter (com.bytedance.msdk.adapter.gdt), not served:
// the adapter's configuration; the mediation SDK learns from notifyInitTime how the network start went.
package com.bytedance.msdk.adapter.gdt;

import android.util.Log;

public class GdtAdapterConfiguration {
    public void notifyInitTime(int success, long start, long end) {
        Log.i("GroMore", "gdt init success=" + success + " in " + (end - start) + " ms");
    }
}

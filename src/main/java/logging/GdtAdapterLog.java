package logging;

import android.util.Log;

/**
 * Log of the GDT adapter.
 */
public final class GdtAdapterLog {
    public static void log(String msg) {
        Log.d("GdtAdapter", msg);
    }
}

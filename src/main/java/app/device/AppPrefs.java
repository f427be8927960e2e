/*
 * Gives one process-wide private SharedPreferences file, applog_stats, opened from the context
 * passed to the first get.
 */
package app.device;

import android.content.Context;

public final class AppPrefs {
    /**
     * get(context) gives the tracker's SharedPreferences.
     */
    public static final ArgsFunction HOLDER = new SupplierTask(0) {
        @Override
        public final Object create(Object[] args) {
            return ((Context) args[0]).getSharedPreferences("applog_stats", Context.MODE_PRIVATE);
        }
    };
}

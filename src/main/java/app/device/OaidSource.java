/*
 * Hands out one shared OaidProvider, made from the context passed to the first get; later contexts
 * are ignored.
 */
package app.device;

import android.content.Context;

public final class OaidSource {
    /**
     * get(context) gives the process's one OaidProvider.
     */
    public static final ArgsFunction HOLDER = new SupplierTask(0) {
        @Override
        public final Object create(Object[] args) {
            return new OaidProvider((Context) args[0]);
        }
    };
}

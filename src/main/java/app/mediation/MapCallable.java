/*
 * Callable that converts a parameter map through the static GdtSdkAdapter.convertParams and
 * returns the converted value.
 */
package app.mediation;

import java.util.Map;
import java.util.concurrent.Callable;

public final class MapCallable implements Callable {
    public final GdtSdkAdapter adapter;
    public final Map params;

    public MapCallable(GdtSdkAdapter gdtSdkAdapter, Map map) {
        this.adapter = gdtSdkAdapter;
        this.params = map;
    }

    @Override
    public final Object call() {
        // getClass is called only for its side effect: a null adapter throws NullPointerException
        // before any conversion.
        this.adapter.getClass();
        return GdtSdkAdapter.convertParams(this.params);
    }
}

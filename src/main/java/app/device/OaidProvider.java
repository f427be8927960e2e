package app.device;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds the OAID values the device's OAID service reports. The lock is held while a lookup runs,
 * so readers can wait for it. Unsupported until the service has reported once.
 */
public final class OaidProvider {
    public static volatile Map<String, String> apiMap;

    public final Context context;
    public final ReentrantLock lock = new ReentrantLock();
    public volatile boolean supported;

    public OaidProvider(Context context) {
        this.context = context;
    }

    /**
     * The OAID service calls back on its own; there is nothing more to start.
     */
    public void ensureStarted() {
    }

    /**
     * The OAID service's callback.
     */
    public void publish(Map<String, String> values) {
        lock.lock();
        try {
            apiMap = values;
            supported = true;
        } finally {
            lock.unlock();
        }
    }
}

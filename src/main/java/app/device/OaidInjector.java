/*
 * Adds the device's OAID map to collected JSON data under "oaid". Collection is skipped, and
 * reported as success, when the tracker config disables OAID. Otherwise it starts the shared
 * provider's lookup and, if the static apiMap is still empty, waits up to 100 ms on the provider's
 * lock before reading the map. Timing is logged at verbose level through the configured logger, or
 * Android Log when none is set. It returns false when no map is available, including when the
 * provider is unsupported.
 */
package app.device;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;

public final class OaidInjector extends FeatureCollector {

    public final Context context;
    public final ConfigStore config;

    public OaidInjector(Context context, ConfigStore config) {
        super(true, false);
        this.context = context;
        this.config = config;
    }

    @Override
    public final boolean collect(final JSONObject data) throws JSONException {
        InitConfig trackerConfig = this.config.trackerConfig;
        // A null tracker config counts as enabled; only an explicit disable returns early, and it
        // returns true without adding any key.
        if (trackerConfig != null && !trackerConfig.oaidEnabled) {
            return true;
        }

        long t0 = SystemClock.elapsedRealtime();

        OaidProvider provider = (OaidProvider) OaidSource.HOLDER.get(context);
        ReentrantLock lock = provider.lock;
        Map<String, String> apiMap;
        if (!provider.supported) {
            apiMap = null;
        } else {
            provider.ensureStarted();
            LogUtils.debug("Oaid#getOaid timeoutMills=100");
            // Wait briefly for a lookup that is still running.
            if (OaidProvider.apiMap == null) {
                long lockStart = SystemClock.elapsedRealtime();
                boolean locked = false;
                try {
                    // The lock is taken only to wait for a lookup that holds it and is released at
                    // once in finally; a timeout or interrupt just falls through to read whatever
                    // apiMap holds.
                    locked = lock.tryLock(100L, TimeUnit.MILLISECONDS);
                    long took = SystemClock.elapsedRealtime() - lockStart;
                    if (LogUtils.enabled && LogUtils.verbose) {
                        String msg = "Oaid#getOaid locked=" + locked + ", took " + took + " ms";
                        ILogger logger = LogUtils.logger;
                        if (logger != null) {
                            logger.log(msg, null);
                        } else {
                            Log.d("AppLog", msg, null);
                        }
                    }
                } catch (Throwable e) {
                    LogUtils.error(e);
                } finally {
                    if (locked) {
                        lock.unlock();
                    }
                }
            }
            if (LogUtils.enabled && LogUtils.verbose) {
                String msg = new StringBuilder("Oaid#getOaid return apiMap=").append(OaidProvider.apiMap).toString();
                ILogger logger = LogUtils.logger;
                if (logger != null) {
                    logger.log(msg, null);
                } else {
                    Log.d("AppLog", msg, null);
                }
            }
            // Read after the wait, so a lookup that finishes within the 100 ms is picked up; a
            // null here makes the method return false below.
            apiMap = OaidProvider.apiMap;
        }
        long t1 = SystemClock.elapsedRealtime();
        if (LogUtils.enabled && LogUtils.verbose) {
            String msg = "TrackerDr# getOaid takes " + (t1 - t0) + " ms";
            ILogger logger = LogUtils.logger;
            if (logger != null) {
                logger.log(msg, null);
            } else {
                Log.d("AppLog", msg, null);
            }
        }

        if (apiMap != null) {
            data.put("oaid", new JSONObject(apiMap));
            return true;
        }
        return false;
    }
}

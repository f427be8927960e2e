package app.device;

import android.util.Log;

import com.bytedance.applog.ILogger;

/**
 * The tracker's log: to the host's logger when one is set, else to logcat.
 */
public final class LogUtils {
    public static boolean enabled;
    public static boolean verbose;
    public static ILogger logger;

    public static void debug(String msg) {
        if (!enabled) {
            return;
        }
        if (logger != null) {
            logger.log(msg, null);
        } else {
            Log.d("AppLog", msg);
        }
    }

    public static void error(Throwable t) {
        if (logger != null) {
            logger.log("error", t);
        } else {
            Log.e("AppLog", "error", t);
        }
    }
}

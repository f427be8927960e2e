/*
 * Static helpers over the shared Tracker.trackers list: they build per-instance tracker names,
 * look up a tracker by exact name, and send each eligible tracker its own clone of an event.
 */
package app.device;

import android.text.TextUtils;

import com.bytedance.applog.AppLog;

import com.bytedance.applog.IAppLogInstance;

public final class TrackerRegistry {
    /**
     * 如果传进来的不是当前的默认实例，就在名字后面拼上 AppID。
     */
    public static String suffixWithAppId(IAppLogInstance appLogInstance, String trackerName) {
        // For a non-default instance with app id "A1", name "x" becomes "x_A1".
        return AppLog.getInstance() != appLogInstance ? new StringBuilder().append(trackerName).append("_").append(appLogInstance.getAppId()).toString() : trackerName;
    }

    /**
     * 按名字查找追踪器。
     */
    public static Tracker findByName(String trackerName) {
        if (TextUtils.isEmpty(trackerName)) {
            return null;
        }
        // The first exact match wins, so later trackers with the same name are never returned.
        for (Tracker tracker : Tracker.trackers) {
            if (trackerName.equals(tracker.name)) {
                return tracker;
            }
        }
        return null;
    }

    /**
     * 遍历所有追踪器，满足条件的就复制一份事件发过去。
     */
    public static void broadcastClone(EventPayload eventPayload, EligibilityChecker checker) {
        for (Tracker tracker : Tracker.trackers) {
            if (checker.isEligible(tracker)) {
                // clone() is called once per eligible tracker instead of passing one shared
                // payload.
                tracker.track(eventPayload.clone());
            }
        }
    }
}

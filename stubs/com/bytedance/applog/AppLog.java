// Stands in for ByteDance AppLog (com.bytedance.applog), which is not served: its default instance.
package com.bytedance.applog;

import v2.AppLogConfig;

public class AppLog {
    private static final AppLogConfig DEFAULT = () -> "";

    public static AppLogConfig getInstance() {
        return DEFAULT;
    }
}

// Stands in for ByteDance AppLog (com.bytedance.applog), which is not served: its default instance.
package com.bytedance.applog;

public class AppLog {
    private static final IAppLogInstance DEFAULT = () -> "";

    public static IAppLogInstance getInstance() {
        return DEFAULT;
    }
}

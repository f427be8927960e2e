// Stands in for ByteDance AppLog (com.bytedance.applog), which is not served: its start settings.
package com.bytedance.applog;

public class InitConfig {
    public boolean oaidEnabled = true;
}

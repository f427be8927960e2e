// Stands in for ByteDance AppLog (com.bytedance.applog), which is not served: its instance interface.
package com.bytedance.applog;

public interface IAppLogInstance {
    String getAppId();
}

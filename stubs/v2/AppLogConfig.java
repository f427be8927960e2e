// Stands in for ByteDance AppLog (com.bytedance.applog), which is not served: its instance interface (IAppLogInstance), under the name the copied AppLog internals in app/device use.
package v2;

public interface AppLogConfig {
    String getAppId();
}

// Stands in for ByteDance AppLog (com.bytedance.applog), which is not served: its start settings (InitConfig), under the name the copied AppLog internals in app/device use.
package v2;

public class TrackerConfig {
    public boolean oaidEnabled = true;
}

// Stands in for ByteDance AppLog (com.bytedance.applog), which is not served: its logger interface (ILogger), under the name the copied AppLog internals in app/device use.
package v2;

public interface Logger {
    void log(String msg, Throwable t);
}

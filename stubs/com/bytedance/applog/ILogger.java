// Stands in for ByteDance AppLog (com.bytedance.applog), which is not served: its logger interface.
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable t);
}

// Stands in for ByteDance AppLog (com.bytedance.applog), which is not served: its (obfuscated) helper that wraps one trace as the batch its store inserts.
package a1;

import com.bytedance.bdtracker.e;

import java.util.Collections;
import java.util.List;

public class Logger2 {
    public static List<e> wrap(e trace) {
        return Collections.singletonList(trace);
    }
}

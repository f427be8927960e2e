// Stands in for ByteDance APM (com.bytedance.apm, not served): its (obfuscated) switches as the app
// reads them, m() and e() for the review modes that hide rewards; no APM service here turns them on.
// The app also posts an instance as an event.
package com.bytedance.apm.common.utility;

public class c {
    public static boolean m() {
        return false;
    }

    public static boolean e() {
        return false;
    }
}

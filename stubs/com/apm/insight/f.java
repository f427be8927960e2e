// Stands in for APM Insight (com.apm.insight, not served): its (obfuscated) globals, the context its
// start sets (a; no APM start runs here, so it stays null) and the process session id (f()).
package com.apm.insight;

import android.content.Context;

import java.util.UUID;

public class f {
    public static Context a;
    private static final String SESSION = UUID.randomUUID().toString();

    public static String f() {
        return SESSION;
    }
}

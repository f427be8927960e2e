// Stands in for ByteDance AppLog (com.bytedance.applog), which is not served: its (obfuscated) trace record, one monitor event whose JSON is n.
package com.bytedance.bdtracker;

import org.json.JSONObject;

public class e {
    public JSONObject n;
}

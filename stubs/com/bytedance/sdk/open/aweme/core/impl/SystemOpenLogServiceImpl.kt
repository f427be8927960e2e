// Stands in for the Douyin open SDK (com.bytedance.sdk.open.aweme), which is not served: its log service on logcat.
package com.bytedance.sdk.open.aweme.core.impl

import android.util.Log
import com.bytedance.sdk.open.aweme.core.OpenLogService

class SystemOpenLogServiceImpl : OpenLogService {
    override fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }
}

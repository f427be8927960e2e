// Stands in for the Douyin open SDK (com.bytedance.sdk.open.aweme), which is not served: its log service.
package com.bytedance.sdk.open.aweme.core

interface OpenLogService {
    fun w(tag: String, msg: String)
}

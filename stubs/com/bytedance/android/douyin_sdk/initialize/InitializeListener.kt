// Stands in for the Douyin SDK (com.bytedance.android.douyin_sdk), which is not served: its start callback.
package com.bytedance.android.douyin_sdk.initialize

interface InitializeListener {
    fun onInitializeSuccess()
    fun onInitializeFail(errorCode: Int)
}

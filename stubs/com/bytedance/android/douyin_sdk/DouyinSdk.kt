// Stands in for the Douyin SDK (com.bytedance.android.douyin_sdk), which is not served: its entry; initialize reports success at once.
package com.bytedance.android.douyin_sdk

class DouyinSdk private constructor() {
    fun initialize(config: SdkInitConfig) {
        config.initializeListener?.onInitializeSuccess()
    }

    fun notifyTTAdLoadFinished() {}

    companion object {
        private val instance = DouyinSdk()

        @JvmStatic
        fun getInstance() = instance
    }
}

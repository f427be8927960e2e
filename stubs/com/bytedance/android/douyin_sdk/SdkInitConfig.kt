// Stands in for the Douyin SDK (com.bytedance.android.douyin_sdk), which is not served: its start settings.
package com.bytedance.android.douyin_sdk

import android.app.Application
import com.bytedance.android.douyin_sdk.initialize.InitializeListener
import com.bytedance.android.douyin_sdk.privacy.PrivacyConfig

class SdkInitConfig private constructor(val initializeListener: InitializeListener?) {
    class Builder(app: Application, appId: String, appName: String, version: String, versionCode: Long) {
        private var listener: InitializeListener? = null

        fun channel(channel: String) = this

        fun privacyConfig(config: PrivacyConfig) = this

        fun initializeListener(listener: InitializeListener) = apply { this.listener = listener }

        fun build() = SdkInitConfig(listener)
    }
}

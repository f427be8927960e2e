// Stands in for the Douyin SDK (com.bytedance.android.douyin_sdk), which is not served: which device identifiers it may read.
package com.bytedance.android.douyin_sdk.privacy

class PrivacyConfig private constructor() {
    class Builder {
        fun isCanUseImei(allowed: Boolean) = this
        fun isCanUseMac(allowed: Boolean) = this
        fun isCanUseOaId(allowed: Boolean) = this
        fun isCanUseAndroidId(allowed: Boolean) = this
        fun isCanUseOperatorInfo(allowed: Boolean) = this
        fun isCanUseIccId(allowed: Boolean) = this
        fun build() = PrivacyConfig()
    }
}

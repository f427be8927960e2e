package com.ralterix.android.ad.repository.localcache

import android.os.SystemClock
import android.provider.Settings
import com.ralterix.android.ad.core.AdSdk

/**
 * What this device has done and reported, kept across launches.
 */
object AdLocalCache {
    var oaid: String by Kv("ad_oaid", "")
    var isPrivacyAgree: Boolean by Kv("ad_privacy_agree", false)

    /** Sum of the cpm of every ad shown. */
    var totalCpm: Long by Kv("ad_total_cpm", 0L)
    var sysInfoReported: Boolean by Kv("ad_sys_info_reported", false)
    var activeReported: Boolean by Kv("ad_active_reported", false)
    var reActiveReported: Boolean by Kv("ad_re_active_reported", false)
    var accessCpmReported: Boolean by Kv("ad_access_cpm_reported", false)

    /** Not before this time (ms) is the device reported active again. */
    var reActiveReportTime: Long by Kv("ad_re_active_report_time", 0L)

    val androidId: String?
        get() = Settings.Secure.getString(AdSdk.getContext().contentResolver, Settings.Secure.ANDROID_ID)

    /** When the device booted, in ms since the epoch. */
    val deviceStartTime: Long
        get() = System.currentTimeMillis() - SystemClock.elapsedRealtime()
}

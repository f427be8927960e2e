package com.ralterix.android.ad.repository.localcache

import com.tencent.mmkv.MMKV

/**
 * The switches the report server sent last (AdConfigBean and the report thresholds), kept across
 * launches.
 */
object AdConfigCache {
    var businessId: String by Kv("ad_business_id", "")
    var blackType: String by Kv("ad_black_type", "")
    var isBlack: Boolean by Kv("ad_is_black", false)

    /**
     * Review (compliance) mode, in which the app hides money and rewards; and whether ads still
     * start in it.
     */
    internal var compliant: Boolean by Kv("ad_compliant", false)
    var compliantAdInit: Boolean by Kv("ad_compliant_ad_init", false)

    fun isCompliant(): Boolean = compliant

    /** Totals of shown-ad cpm at which the device is reported active / reported for access cpm. */
    var activeCpm: Long by Kv("ad_active_cpm", 0L)
    var accessCpm: Long by Kv("ad_access_cpm", 0L)

    var loopPlayCount: Long by Kv("ad_loop_play_count", 0L)

    /** Null until the server has said. */
    var marketByChannel: Boolean?
        get() = MMKV.defaultMMKV().run {
            if (containsKey(KEY_MARKET)) decodeBool(KEY_MARKET, false) else null
        }
        set(value) {
            MMKV.defaultMMKV().run {
                if (value == null) removeValueForKey(KEY_MARKET) else encode(KEY_MARKET, value)
            }
        }

    private const val KEY_MARKET = "ad_market_by_channel"
}

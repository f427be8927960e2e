package com.ralterix.android.ad.repository.model

import com.ralterix.android.ad.repository.localcache.AdConfigCache

/**
 * The cpm totals at which the server wants this device reported, sent at each launch.
 */
data class ReportBehaviorBean(val activeCpm: Long = 0, val accessCpm: Long = 0) {
    fun save() {
        AdConfigCache.activeCpm = activeCpm
        AdConfigCache.accessCpm = accessCpm
    }
}

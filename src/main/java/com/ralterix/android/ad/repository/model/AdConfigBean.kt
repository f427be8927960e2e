/*
 * Holds the switches the report server sends and copies them into AdConfigCache, where they
 * persist across launches.
 */
package com.ralterix.android.ad.repository.model

import com.ralterix.android.ad.repository.localcache.AdConfigCache

/**
 * The ad switches the report server sends at start.
 */
data class AdConfigBean(
    val businessId: String = "",
    val blackType: String = "",
    val isBlack: String = "0",
    val marketByChannel: Boolean? = null,
    val compliant: Boolean = false,
    val compliantAdInit: Boolean = false
) {
    fun save() {
        AdConfigCache.businessId = businessId
        AdConfigCache.blackType = blackType
        // Only the string "1" stores true; "0", "" and any other value store false.
        AdConfigCache.isBlack = isBlack == "1"
        // A null from the server removes the stored key, so AdConfigCache.marketByChannel reads
        // null again.
        AdConfigCache.marketByChannel = marketByChannel
        AdConfigCache.compliant = compliant
        AdConfigCache.compliantAdInit = compliantAdInit
    }
}

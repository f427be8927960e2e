package com.ralterix.android.ad.repository.model

import com.ralterix.android.ad.repository.localcache.AdConfigCache

/**
 * How many ads play back to back.
 */
data class AdLoopPlayBean(val loopCount: Long = 0) {
    fun save() {
        AdConfigCache.loopPlayCount = loopCount
    }
}

package com.ralterix.android.ad.utils

import org.koin.core.component.KoinComponent

/**
 * Channel overrides set in ad.properties for builds made for one store: a non-empty
 * channel003Key, or one of the 001/002/004 switches ("1"), picks that channel over the one in the
 * package. Read once, on first use.
 */
object AdChannelFlags : KoinComponent {
    class Flag {
        @Volatile
        var value: Any? = false
    }

    @Volatile
    var channel003Key: String? = null
        private set
    val channel001Enabled = Flag()
    val channel002Enabled = Flag()
    val channel004Enabled = Flag()
    private var initialized = false

    @Synchronized
    fun ensureInitialized() {
        if (initialized) return
        val koin = getKoin()
        channel003Key = koin.getProperty("channel003Key", "")
        channel001Enabled.value = koin.getProperty("channel001", "0") == "1"
        channel002Enabled.value = koin.getProperty("channel002", "0") == "1"
        channel004Enabled.value = koin.getProperty("channel004", "0") == "1"
        initialized = true
    }
}

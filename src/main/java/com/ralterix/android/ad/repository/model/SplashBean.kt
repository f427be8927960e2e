package com.ralterix.android.ad.repository.model

/**
 * A splash ad the report server serves itself, shown for duration seconds.
 */
data class SplashBean(
    val imageUrl: String? = null,
    val duration: Int = 0,
    val jumpType: String? = null,
    val jumpUrl: String? = null,
    val cpm: Int = 0
)

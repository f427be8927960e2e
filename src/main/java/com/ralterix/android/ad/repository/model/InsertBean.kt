package com.ralterix.android.ad.repository.model

/**
 * An interstitial the report server serves itself: an image, or a video when videoUrl is set.
 */
data class InsertBean(
    val imageUrl: String? = null,
    val videoUrl: String? = null,
    val jumpType: String? = null,
    val jumpUrl: String? = null,
    val cpm: Int = 0
)

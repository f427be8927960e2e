package com.ralterix.android.ad.repository.model

/**
 * A reward video the report server serves itself; the reward is earned after duration seconds.
 */
data class VideoBean(
    val videoUrl: String? = null,
    val imageUrl: String? = null,
    val duration: Int = 0,
    val jumpType: String? = null,
    val jumpUrl: String? = null,
    val cpm: Int = 0
)

package com.ralterix.android.ad.repository.model

/**
 * A feed ad the report server serves itself. jumpType is what AdConfigHolder.handleAdJump takes.
 */
data class FeedBean(
    val title: String = "",
    val imageUrl: String? = null,
    val jumpType: String? = null,
    val jumpUrl: String? = null,
    val cpm: Int = 0
)

package com.jallenia.callshow.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.jallenia.callshow.ui.video.adapter.TikTokAdapter

/**
 * A page of the feed for TikTokAdapter; every item the server sends is a plain video.
 */
class VideoMultiItem(val videoBean: VideoBean?) : MultiItemEntity {
    override val itemType: Int = TikTokAdapter.TYPE_COMMON_ITEM
}

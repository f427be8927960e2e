package com.jallenia.callshow.bean

/**
 * One video of the feed as the server lists it. isLike and likeNum change when the user likes it.
 */
class VideoBean {
    var id: Int = 0
    var videoUrl: String = ""
    var coverImgUrl: String = ""
    var title: String = ""
    var isLike: Boolean = false
    var likeNum: Int = 0
    var labels: List<String> = emptyList()
}

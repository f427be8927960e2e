package server

import com.jallenia.callshow.bean.VideoBean
import com.jallenia.videoduoduo.bean.LimitReceivePointBean
import java.time.LocalDate

/*
 * Stands in for the server's short-video feed and its watch rewards (net.ApiService
 * getRecommendVideos, likeVideo, receiveShortVideoPoint): an endless feed cycling through a small
 * catalogue whose videos the stand-in itself serves (placeholders, no real footage), likes kept
 * per user, and daily-limited gold for each lap of the watch ring, the big red packet after five
 * laps and the red card.
 */

private const val CATALOGUE = 30
private const val PAGE_SIZE = 10
private val TITLES = listOf("海边的日落", "街角的小吃", "雪山徒步", "猫咪的午后", "城市夜景", "家常红烧肉", "雨中的古镇", "清晨跑步", "老街手艺人", "草原骑行")
private val LABELS = listOf("旅行", "美食", "户外", "萌宠", "城市")

/** Gold and daily count of each prize type: 1 a lap, 2 the big red packet, 3 the red card. */
private class Prize(val points: Int, val daily: Int)
private val PRIZES = mapOf(1 to Prize(20, 40), 2 to Prize(300, 8), 3 to Prize(100, 5))

private val likes = HashMap<Int, HashSet<Int>>()
private val prizeCounts = HashMap<Pair<Int, LocalDate>, HashMap<Int, Int>>()

/** The bytes the stand-in serves for a feed video: a placeholder naming it, which no player decodes. */
fun feedVideo(path: String): String = "placeholder video ${path.substringAfterLast('/')}"

private fun video(id: Int, userId: Int, baseUrl: String) = VideoBean().apply {
    this.id = id
    videoUrl = "${baseUrl}media/$id.mp4"
    title = "${TITLES[id % TITLES.size]} #$id"
    labels = listOf(LABELS[id % LABELS.size])
    val likedBy = likes[id].orEmpty()
    isLike = userId in likedBy
    likeNum = 100 * id + likedBy.size
}

fun feedRoutes() = with(BackendServer) {
    route("video/recommendList") { c ->
        val u = user(c)
        val page = c.int("page").coerceAtLeast(1)
        (0 until PAGE_SIZE).map { video(((page - 1) * PAGE_SIZE + it) % CATALOGUE + 1, u.id, c.baseUrl) }
    }
    route("video/like") { c ->
        val u = user(c)
        val id = c.int("id")
        if (id !in 1..CATALOGUE) throw ApiError("视频不存在")
        val likedBy = likes.getOrPut(id) { HashSet() }
        if (c.int("like") == 1) likedBy += u.id else likedBy -= u.id
        video(id, u.id, c.baseUrl).likeNum
    }
    route("prize/getPrizePoint") { c ->
        val u = user(c)
        val type = c.int("type")
        val prize = PRIZES[type] ?: throw ApiError("参数错误：type")
        val counts = prizeCounts.getOrPut(u.id to LocalDate.now()) { HashMap() }
        val count = (counts[type] ?: 0) + 1
        if (count > prize.daily) throw ApiError("今日奖励已领完，明天再来吧")
        counts[type] = count
        // The ring stops for the day once its laps or its big packets are used up.
        val lapsLeft = (counts[1] ?: 0) < PRIZES.getValue(1).daily && (counts[2] ?: 0) < PRIZES.getValue(2).daily
        LimitReceivePointBean().apply {
            pointInfo = grant(u, prize.points, false)
            nextReceive = if (type == 3) count < prize.daily else lapsLeft
        }
    }
}

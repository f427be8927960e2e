package server

import com.jallenia.videoduoduo.bean.GuaGuaUserBean
import com.jallenia.videoduoduo.bean.ScratchCardDataBean
import com.jallenia.videoduoduo.bean.ScratchCardParamBean
import java.time.LocalDate
import kotlin.random.Random

/*
 * Stands in for the game endpoints of the app's server that AppRoutes.kt lacks: the scratch cards
 * (the day's cards, scratching one) and the step reward with its 7-day streak. Wheel draws, storm,
 * red-packet rain (shake) and medals are in AppRoutes.kt. State is kept per user in memory and
 * starts again each day.
 */

/** One card of the day: the prize it shows (gold, or yuan) and the gold range a scratch pays. */
private class Card(val id: Int, val rewardType: Int, val rewardPoint: Int, val low: Int, val high: Int)

private val CARDS = listOf(
    Card(1, 1, 10000, 50, 300), Card(2, 2, 5, 50, 300), Card(3, 1, 20000, 100, 500),
    Card(4, 2, 10, 100, 500), Card(5, 1, 50000, 200, 800), Card(6, 2, 50, 200, 800),
)
private val WINNERS = listOf("小***鱼", "快***人", "幸***星", "开***果", "阳***光", "追***梦")
/** Gold for a day's steps, by the lower bound of each tier (the step screen shows the same tiers). */
private val STEP_TIERS = listOf(10000 to 160, 5000 to 115, 3000 to 38, 1000 to 20, 1 to 18)
/** Paid instead of the tier on the seventh consecutive day, which the app asks for with 0 steps. */
private const val STEP_STREAK_POINTS = 1000

private class Games(var day: LocalDate = LocalDate.now()) {
    val scratched = HashSet<Int>()
    var stepDay: LocalDate? = null
    var stepStreak = 0
}

private val games = HashMap<Int, Games>()

/** The user's game state, with the day's cards renewed on a new day (the step streak is kept). */
private fun games(u: User) = games.getOrPut(u.id) { Games() }.apply {
    if (day != LocalDate.now()) {
        day = LocalDate.now()
        scratched.clear()
    }
}

/** Gold for steps walked today; 0 steps pays nothing. */
fun stepPoints(steps: Int): Int = STEP_TIERS.firstOrNull { steps >= it.first }?.second ?: 0

fun gameRoutes() = with(BackendServer) {
    route("scratch/getCardList") {
        val g = games(user(it))
        ScratchCardDataBean().apply {
            scratchCardParams = CARDS.mapTo(ArrayList()) { c ->
                ScratchCardParamBean().apply {
                    id = c.id
                    rewardType = c.rewardType
                    rewardPoint = c.rewardPoint
                    status = if (c.id in g.scratched) -1 else 0
                    extraRewardRandomInterval = arrayListOf(c.low, c.high)
                }
            }
            userList = WINNERS.mapTo(ArrayList()) { name -> GuaGuaUserBean().apply { userName = name } }
        }
    }
    route("scratch/receive") { c ->
        val u = user(c)
        val card = CARDS.firstOrNull { it.id == c.int("id") } ?: throw ApiError("没有这张刮刮卡")
        if (!games(u).scratched.add(card.id)) throw ApiError("这张卡已刮过，等待刷新")
        grant(u, Random.nextInt(card.low, card.high + 1))
    }
    route("step/receiveStepGold") { c ->
        val u = user(c)
        val g = games(u)
        val today = LocalDate.now()
        if (g.stepDay == today) throw ApiError("今天的步数金币奖励已领取，明天再来吧")
        val steps = c.int("steps")
        val streak = if (g.stepDay == today.minusDays(1) && g.stepStreak < 7) g.stepStreak + 1 else 1
        val points = if (steps == 0 && streak == 7) STEP_STREAK_POINTS else stepPoints(steps)
        if (points == 0) throw ApiError("今天的步数还是0，加油吧")
        g.stepDay = today
        g.stepStreak = streak
        grant(u, points)
    }
}

/** For tests: the user's last step claim moves a day back, as if it was made yesterday. */
fun stepClaimedYesterday(token: String, streak: Int) {
    val u = user(BackendServer.Call(mapOf("token" to token), ""))
    games(u).apply { stepDay = LocalDate.now().minusDays(1); stepStreak = streak }
}


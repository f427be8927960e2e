// Stands in for the app's own server endpoints (net.ApiService) and their per-user state.
package server

import com.jallenia.videoduoduo.bean.CenterInfoBean
import com.jallenia.videoduoduo.bean.GetLuckBean
import com.jallenia.videoduoduo.bean.LimitReceivePointBean
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.bean.LuckBean
import com.jallenia.videoduoduo.bean.MedalBean
import com.jallenia.videoduoduo.bean.MedalListBean
import com.jallenia.videoduoduo.bean.NewUserWelfareBean
import com.jallenia.videoduoduo.bean.PointInfoBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.bean.StormBean
import com.jallenia.videoduoduo.bean.TaskCenterData
import com.jallenia.videoduoduo.bean.WithdrawMethodBean
import com.jallenia.videoduoduo.bean.WithdrawSubmitBean
import com.jallenia.videoduoduo.model.WithdrawLogBean
import com.ralterix.android.tools.network.model.ShakeInfo
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDate
import java.util.UUID
import kotlin.random.Random

/*
 * Stands in for the app's own endpoints (net.ApiService), with per-user state kept in memory:
 * account and token, gold, sign-in streak and double sign-in, daily and new-user tasks,
 * float-packet cool-downs, storm and red-packet rain, wheel draws, medals, withdrawals under
 * review and feedback. 10000 gold are worth 1 yuan; daily state starts again at local midnight.
 */

private class Task(val type: Int, val title: String, val desc: String, val point: Int, val total: Int)
/**
 * Only kind 1 checks max when a medal is claimed, against signDays; for the other kinds it is just
 * the target shown.
 */
private class Medal(val id: Int, val kind: Int, val title: String, val reward: Int, val max: Int)

/**
 * Gold for day 1 to day 7 of a streak. sign/signIn wraps continuityDays back to 1 after the
 * seventh day, so an unbroken eighth day pays 100 again.
 */
private val SIGN_POINTS = intArrayOf(100, 200, 300, 400, 500, 600, 1000)
/**
 * Rows every task list has. point is the gold per claim and total the claims a day: type 101 pays
 * 300 gold up to six times, and type 1 pays nothing.
 */
private val TASKS = listOf(
    Task(1, "勋章墙", "完成挑战领取勋章奖励", 0, 1),
    Task(2, "看视频领金币", "完整观看一个视频", 300, 5),
    Task(3, "刮刮卡", "刮开一张刮刮卡", 200, 3),
    Task(4, "阅读资讯", "阅读资讯1分钟", 200, 1),
    Task(100, "看视频领现金", "累计看视频6分钟解锁现金", 3000, 1),
    Task(101, "看广告领红包", "观看一个广告视频", 300, 6),
    Task(102, "绑定微信", "绑定微信领金币", 1000, 1),
)
/** Rows only the wallet tab's list has (point/getEarnPointInfo); first, since the tab shows five. */
private val WALLET_TASKS = listOf(
    Task(11, "幸运大转盘", "转动转盘赢金币和手机碎片", 0, 10),
    Task(10, "首次提现", "成功提现一次领金币", 1000, 1),
)
/** Rows only the hot tab's list has (v4/point/getEarnPointInfo). */
private val HOT_TASKS = listOf(
    Task(5, "听小说赚金币", "阅读小说1分钟", 200, 1),
    Task(6, "午时红包", "每天11:00-14:00开启", 300, 1),
    Task(7, "睡前红包", "每天21:00-24:00开启", 200, 1),
    Task(99, "每日签到", "连续签到金币越来越多", 0, 1),
    Task(103, "邀请好友", "邀请好友一起赚金币", 0, 1),
)
/** New-user packages: gold, and minutes of video watched before each opens. */
private val WELFARE = listOf(3000 to 0, 3000 to 5, 5000 to 10, 5000 to 20, 10000 to 30)
/** kind 0: today's challenges (reset daily), 1: sign-in days, 2: new-user challenges. */
private val MEDALS = listOf(
    Medal(1, 0, "初露锋芒", 100, 10), Medal(2, 0, "渐入佳境", 200, 30), Medal(3, 0, "乐此不疲", 300, 60),
    Medal(4, 1, "坚持3天", 300, 3), Medal(5, 1, "坚持7天", 700, 7), Medal(6, 1, "坚持15天", 1500, 15),
    Medal(7, 2, "新人报到", 200, 1), Medal(8, 2, "新人打卡", 300, 2), Medal(9, 2, "新人达人", 500, 3),
)
/**
 * The chance of each of the eight wheel slots, summing to 1.0. luck/draw subtracts them in turn
 * from the roll: a roll of 0.65 survives 0.3 and 0.3 and goes negative at 0.1, giving index 2.
 */
private val LUCK_WEIGHTS = doubleArrayOf(0.3, 0.3, 0.1, 0.15, 0.05, 0.05, 0.03, 0.02)
/** The slots as the two wheels show them (1 lucky wheel, 2 sign-in wheel): gold, or minus phone fragments. */
private val LUCK_SLOTS = mapOf(1 to intArrayOf(1000, -1, 2000, -2, 3000, -5, 4000, -10), 2 to intArrayOf(100, 500, 50, 200, 100, 500, 50, 200))
/**
 * Draws a day per wheel type. A type missing here makes luck() refuse the call.
 */
private val LUCK_DAILY = mapOf(1 to 10, 2 to 1)
/**
 * Milliseconds luck/draw makes a wheel wait after each draw from the fourth of the day on.
 */
private const val LUCK_WAIT = 60_000L
/**
 * Each float-packet type pays 50 gold up to 10 times a day, at least ten minutes apart. user()
 * clears floatCount at the day's reset but not floatLast, so a cool-down runs on past midnight.
 */
private const val FLOAT_POINTS = 50
private const val FLOAT_LIMIT = 10
private const val FLOAT_COOL_DOWN = 10 * 60_000L
/** The open-red-packet slots' gold, as the screen shows them (0.3, 0.5, 0.8, 1 and 2 yuan). */
private val STORM_POINTS = intArrayOf(3000, 5000, 8000, 10000, 20000)
/**
 * Shake draws a day. shake/getShakeInfo reports status 2 once none are left.
 */
private const val SHAKE_LIMIT = 3
/**
 * withdraw/countDown counts this span from lastWithdrawAt.
 */
const val WITHDRAW_INTERVAL = 24 * 3600_000L
/** The wheel's roll, from 0 to 1; tests fix it. */
var luckRoll: () -> Double = { Random.nextDouble() }
/** How long a withdrawal waits for its review; tests shorten it. */
var reviewDelay = 60_000L

/**
 * One account's state, found in users by its token. The per-day parts are secrets, taskDone,
 * floatCount, luckDraws, luckNext, storm, shake and the kind-0 medals, and user() clears them on
 * the first call after the date changes.
 */
class User(val id: Int, val token: String) {
    var nickname = "游客$id"
    var point = 0
    /**
     * All gold ever granted, doubles included. Nothing here lowers it.
     */
    var receivedPoint = 0
    /**
     * The date the per-day state belongs to.
     */
    var day: LocalDate = LocalDate.now()
    var signedDay: LocalDate? = null
    /**
     * The stored streak. streak() reports 0 once signedDay is older than yesterday, and the next
     * sign-in sets it back to 1.
     */
    var continuityDays = 0
    /**
     * Total sign-ins, never reset. Kind-1 medals are checked against it.
     */
    var signDays = 0
    var doubleSigned = false
    /**
     * The secret of today's sign-in grant, also held in secrets. Redeeming it by either route
     * marks the double sign-in as taken.
     */
    var signSecret = ""
    /**
     * Secret to the gold it pays again. The map is cleared daily, so an unredeemed double expires
     * at the reset.
     */
    val secrets = HashMap<String, Int>()
    val taskDone = HashMap<Int, Int>()
    /**
     * One flag per WELFARE package, claimed strictly in order.
     */
    val welfare = BooleanArray(WELFARE.size)
    val floatCount = HashMap<Int, Int>()
    val floatLast = HashMap<Int, Long>()
    /**
     * Index into STORM_POINTS of today's next packet.
     */
    var storm = 0
    var shake = 0
    val luckDraws = HashMap<Int, Int>()
    val luckNext = HashMap<Int, Long>()
    /**
     * Raised by negative wheel slots and capped at 100.
     */
    var mobileFragment = 0
    val medals = HashSet<Int>()
    val withdrawals = ArrayList<WithdrawLogBean>()
    /** The real-name form of withdraw/submit, until withdraw/apply names the tier it pays. */
    var application: WithdrawLogBean? = null
    /**
     * Withdrawal id to the time its review is due. An id absent here is due at once.
     */
    val reviewAt = HashMap<Long, Long>()
    var lastWithdrawAt = 0L
    val feedback = ArrayList<String>()
}

/**
 * Token to user. registerTourist adds entries, and user() looks every caller up here.
 */
internal val users = HashMap<String, User>()

/** The user whose token the call carries, with yesterday's daily state cleared. */
fun user(call: BackendServer.Call): User {
    // A call without a known token fails with code 401.
    val u = users[call.token] ?: throw ApiError("请先登录", 401)
    // The reset is lazy: it runs only when the user's next call arrives on a later date.
    if (u.day != LocalDate.now()) {
        u.day = LocalDate.now()
        listOf(u.secrets, u.taskDone, u.floatCount, u.luckDraws, u.luckNext).forEach { it.clear() }
        u.storm = 0
        u.shake = 0
        // Only today's-challenge medals can be claimed again. Sign-in and new-user medals stay
        // claimed.
        u.medals.removeAll(MEDALS.filter { it.kind == 0 }.map { it.id }.toSet())
    }
    return u
}

/**
 * Gold to yuan, cut down and not rounded. 12345 gold moves to 1.2345 and keeps "1.23"; 0 gives
 * "0.00".
 */
fun money(point: Int): String = BigDecimal(point).movePointLeft(4).setScale(2, RoundingMode.DOWN).toPlainString()

/** Pays gold; unless doublable is false the answer carries a secret that pays it once more. */
fun grant(u: User, points: Int, doublable: Boolean = true) = ReceiveGoldData().apply {
    u.point += points
    u.receivedPoint += points
    point = u.point
    money = money(u.point)
    receivePoint = points
    // The secret maps to the same amount, so redeem() pays the grant once more. It passes
    // doublable false, so a double cannot be doubled again.
    if (doublable) doublePointSecret = UUID.randomUUID().toString().also { u.secrets[it] = points }
}

private fun today() = LocalDate.now()

/**
 * A streak last signed yesterday still counts; an older one shows 0.
 */
private fun streak(u: User) = if (u.signedDay == today() || u.signedDay == today().minusDays(1)) u.continuityDays else 0

private fun loginInfo(u: User) = LoginInfoBean().apply {
    id = u.id.toString()
    token = u.token
    nickname = u.nickname
    // The id is zero-padded to six digits: id 42 gives FV000042.
    inviteCode = "FV%06d".format(u.id)
    // 1 once any withdrawal has been paid.
    hasWithdraw = if (u.withdrawals.any { it.withdrawStatus == 1 }) 1 else 0
    continuityDays = streak(u)
    point = u.point
    // A float division that is not truncated: 12345 gold gives 1.2345, unlike money().
    money = u.point / 10000f
}

/** A task's count today: the wheel, withdrawal and sign-in rows count what was done there. */
private fun progress(u: User, type: Int) = when (type) {
    // The wheel row counts today's lucky-wheel draws.
    11 -> u.luckDraws[1] ?: 0
    // Paid withdrawals capped at 1. They are not cleared daily, so the row stays complete.
    10 -> u.withdrawals.count { it.withdrawStatus == 1 }.coerceAtMost(1)
    99 -> if (u.signedDay == today()) 1 else 0
    else -> u.taskDone[type] ?: 0
}

private fun taskCenter(u: User, tasks: List<Task>) = TaskCenterData().apply {
    signed = if (u.signedDay == today()) 1 else 0
    // The double sign-in secret is offered only after signing in today and before the double is
    // taken.
    doubleSigned = if (signed == 1 && u.doubleSigned) 1 else 0
    doubleSignedSecret = if (signed == 1 && !u.doubleSigned) u.signSecret else ""
    continuityDays = streak(u)
    point = u.point
    money = money(u.point)
    pointDailyTaskList = tasks.mapTo(ArrayList()) { t ->
        TaskCenterData.PointDailyTask().apply {
            type = t.type
            point = t.point
            total = t.total
            title = t.title
            desc = t.desc
            completeNumber = progress(u, t.type)
            // The first withdrawal's gold is claimed on its row; the others count their claims.
            received = (if (t.type == 10) u.taskDone[10] ?: 0 else completeNumber) >= total
        }
    }
    // Days 1 to 7 with the gold SIGN_POINTS pays on each.
    signTaskList = SIGN_POINTS.withIndex().mapTo(ArrayList()) { (i, p) -> TaskCenterData.SignTask().apply { days = i + 1; point = p } }
}

/** Pays a grant's secret once; the sign-in's secret is the double sign-in reward. */
private fun redeem(u: User, secret: String): ReceiveGoldData {
    // Removing the secret makes each redemption one-time. An unknown, spent or expired secret
    // fails.
    val points = u.secrets.remove(secret) ?: throw ApiError("奖励已领取")
    if (secret == u.signSecret) u.doubleSigned = true
    return grant(u, points, false)
}

private fun luck(u: User, type: Int) = LuckBean().apply {
    // Draws left today. An unknown wheel type fails here before anything is read.
    todayLeftNumber = (LUCK_DAILY[type] ?: throw ApiError("没有这个转盘")) - (u.luckDraws[type] ?: 0)
    // Whole seconds until the wait ends, truncated and never negative: 59 500 ms left gives 59.
    timeSlot = (((u.luckNext[type] ?: 0L) - System.currentTimeMillis()) / 1000).toInt().coerceAtLeast(0)
    // No draw is offered while a wait runs, even if draws remain today.
    remainNumber = if (timeSlot > 0) 0 else todayLeftNumber
    mobileFragment = u.mobileFragment
}

/** A Chinese resident ID: 17 digits and the ISO 7064 check character. */
private fun validIdCard(no: String): Boolean {
    // Seventeen digits and then a digit or X; a lowercase x passes because it is uppercased below.
    if (!no.matches(Regex("\\d{17}[\\dXx]"))) return false
    val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    val sum = (0 until 17).sumOf { (no[it] - '0') * weights[it] }
    // The weighted sum mod 11 picks the required last character. A sum of 167 leaves 2, so the ID
    // must end in X.
    return "10X98765432"[sum % 11] == no[17].uppercaseChar()
}

/**
 * Trims all three fields but checks only the name and an eleven-digit mobile starting with 1. The
 * ID number is checked only at review().
 */
private fun fillWithdrawal(log: WithdrawLogBean, c: BackendServer.Call) {
    log.realName = c.params["realName"].orEmpty().trim()
    log.mobile = c.params["mobile"].orEmpty().trim()
    log.idCardNo = c.params["idCardNo"].orEmpty().trim()
    if (log.realName.isEmpty()) throw ApiError("请填写姓名")
    if (!log.mobile.matches(Regex("1\\d{10}"))) throw ApiError("手机号格式不正确")
}

/** A submission is reviewed reviewDelay after it is made: paid if the ID card is valid. */
private fun review(u: User, log: WithdrawLogBean) {
    // A withdrawal is pending on its first review (status 0) or after an edit (retryStatus 3).
    val pending = log.withdrawStatus == 0 || log.retryStatus == 3
    // A review not yet due leaves the withdrawal pending.
    if (!pending || (u.reviewAt[log.id] ?: 0L) > System.currentTimeMillis()) return
    if (validIdCard(log.idCardNo)) {
        log.withdrawStatus = 1
        log.retryStatus = 0
        log.applyFailReason = ""
    } else {
        // A rejection sets both statuses to 2, the only state withdraw/edit accepts.
        log.withdrawStatus = 2
        log.retryStatus = 2
        log.applyFailReason = "身份证号与姓名不一致，请核对后重新提交"
    }
}

fun appRoutes() = with(BackendServer) {
    route("user/registerTourist") {
        // Each guest gets a fresh id and a random token, and is signed in at once.
        val u = User(nextUserId(), UUID.randomUUID().toString())
        users[u.token] = u
        loginInfo(u)
    }
    route("user/loginByWeChat") { c ->
        val code = c.params["code"].orEmpty()
        if (code.isEmpty()) throw ApiError("微信授权失败")
        // The auth code stands for the WeChat account: the first login binds the signed-in guest
        // to it, a later one (after a logout, say) signs that account in again.
        loginInfo(wechatAccounts.getOrPut(code) { user(c).apply { nickname = "微信用户$id" } })
    }
    route("user/feedback") { c ->
        val content = c.params["content"].orEmpty()
        if (content.isBlank()) throw ApiError("请填写反馈内容")
        // The content is kept together with the phone given, if any.
        user(c).feedback += content + " / " + c.params["phone"].orEmpty()
        null
    }
    route("point/getPointInfo") {
        val u = user(it)
        PointInfoBean().apply { point = u.point; money = money(u.point); receivePoint = u.receivedPoint }
    }
    route("point/getEarnPointInfo") { taskCenter(user(it), WALLET_TASKS + TASKS) }
    route("v4/point/getEarnPointInfo") { taskCenter(user(it), TASKS + HOT_TASKS) }
    route("sign/centerInfo") {
        // Only the sign-in fields are taken from the task-centre data.
        val data = taskCenter(user(it), TASKS)
        CenterInfoBean().apply { signed = data.signed; doubleSigned = data.doubleSigned; continuityDays = data.continuityDays }
    }
    route("sign/signIn") {
        val u = user(it)
        if (u.signedDay == today()) throw ApiError("今日已签到")
        // Yesterday's streak of 3 becomes 4 and pays 400. A gap, or a completed seventh day,
        // restarts at 1.
        u.continuityDays = if (u.signedDay == today().minusDays(1) && u.continuityDays < SIGN_POINTS.size) u.continuityDays + 1 else 1
        u.signedDay = today()
        u.signDays++
        u.doubleSigned = false
        // The sign-in grant is doublable, and its secret is the one sign/receiveDoubleSignPoint
        // redeems.
        grant(u, SIGN_POINTS[u.continuityDays - 1]).also { gold -> u.signSecret = gold.doublePointSecret }
    }
    route("sign/receiveDoubleSignPoint") {
        val u = user(it)
        if (u.signedDay != today()) throw ApiError("今日还未签到")
        if (u.doubleSigned) throw ApiError("今日已领取双倍奖励")
        // The checks above give specific messages before redeem() would fail on a spent secret.
        redeem(u, u.signSecret)
    }
    route("point/doublePoint") { redeem(user(it), it.params["doublePointSecret"].orEmpty()) }
    route("point/receivePoints") {
        val u = user(it)
        redeem(u, it.params["doublePointSecret"].orEmpty())
        // Answers with the account summary rather than the gold paid.
        loginInfo(u)
    }
    route("point/receiveFloatPackagePoint") { c ->
        val u = user(c)
        val type = c.int("type")
        // Milliseconds left of the cool-down. A wait of 6.5 minutes shows 7 in the message.
        val wait = (u.floatLast[type] ?: 0L) + FLOAT_COOL_DOWN - System.currentTimeMillis()
        if (wait > 0) throw ApiError("红包冷却中，请${wait / 60_000 + 1}分钟后再来")
        val count = (u.floatCount[type] ?: 0) + 1
        // A refused claim stores neither the count nor the time.
        if (count > FLOAT_LIMIT) throw ApiError("今日悬浮红包已领完")
        u.floatCount[type] = count
        u.floatLast[type] = System.currentTimeMillis()
        // nextReceive turns false on the tenth claim.
        LimitReceivePointBean().apply { pointInfo = grant(u, FLOAT_POINTS); nextReceive = count < FLOAT_LIMIT }
    }
    route("welfare/getNewUserWelfareInfo") {
        val u = user(it)
        WELFARE.mapIndexed { i, (points, minutes) ->
            NewUserWelfareBean().apply { receiveStatus = if (u.welfare[i]) 1 else 0; rewardPoint = points; seeVideoTime = minutes }
        }
    }
    route("welfare/receiveNewCustomerWelfare") { c ->
        val u = user(c)
        // number is 1-based.
        val i = c.int("number") - 1
        if (i !in WELFARE.indices || u.welfare[i]) throw ApiError("该福利不可领取")
        // The package asked for must be the first unclaimed one.
        if (i != u.welfare.indexOf(false)) throw ApiError("请先领取前面的福利")
        u.welfare[i] = true
        grant(u, WELFARE[i].first)
    }
    route("v4/point/receiveDailyTaskPoint") { c ->
        val u = user(c)
        val id = c.params["taskId"]?.toIntOrNull()
        // With a taskId, that row if it is unfinished. Without one, the first unfinished row of
        // all lists in this order, so type 1 (0 gold) comes first.
        val task = (TASKS + WALLET_TASKS + HOT_TASKS).firstOrNull { (id == null || it.type == id) && (u.taskDone[it.type] ?: 0) < it.total }
            ?: throw ApiError("今日任务已完成")
        // Only the first-withdrawal row has a precondition here. The others are paid on claim up
        // to their total.
        if (task.type == 10 && progress(u, 10) == 0) throw ApiError("请先完成一次提现")
        u.taskDone[task.type] = (u.taskDone[task.type] ?: 0) + 1
        grant(u, task.point).apply { taskId = task.type }
    }
    route("storm/getStormInfo") { StormBean().apply { continuityNumber = user(it).storm } }
    route("storm/receiveStormPoint") {
        val u = user(it)
        if (u.storm >= STORM_POINTS.size) throw ApiError("今日机会已用完")
        // The post-increment pays 3000 gold, then 5000 and so on up to 20000 on the fifth packet,
        // after which calls are refused.
        grant(u, STORM_POINTS[u.storm++])
    }
    route("shake/getShakeInfo") {
        val u = user(it)
        // status 2 once no shakes are left today.
        ShakeInfo().apply { count = SHAKE_LIMIT - u.shake; status = if (count == 0) 2 else 1 }
    }
    route("shake/receiveShakePoint") {
        val u = user(it)
        if (u.shake >= SHAKE_LIMIT) throw ApiError("今日红包机会已用完")
        u.shake++
        grant(u, Random.nextInt(50, 301))
    }
    route("medal/getMedalList") {
        val u = user(it)
        val beans = MEDALS.map { m ->
            MedalBean().apply {
                id = m.id; title = m.title; rewardPoint = m.reward; maxProgress = m.max
                receiveStatus = if (m.id in u.medals) 1 else 0
            }
        }
        MedalListBean().apply {
            // The indexes line up because beans was built from MEDALS in the same order.
            today = beans.filterIndexedTo(ArrayList()) { i, _ -> MEDALS[i].kind == 0 }
            days = beans.filterIndexedTo(ArrayList()) { i, _ -> MEDALS[i].kind == 1 }
            newCustomer = beans.filterIndexedTo(ArrayList()) { i, _ -> MEDALS[i].kind == 2 }
        }
    }
    route("medal/receiveMedal") { c ->
        val u = user(c)
        val medal = MEDALS.firstOrNull { it.id == c.int("id") } ?: throw ApiError("没有这个勋章")
        if (medal.id in u.medals) throw ApiError("勋章奖励已领取")
        // Kind 0 and kind 2 medals are paid on claim without a progress check.
        if (medal.kind == 1 && u.signDays < medal.max) throw ApiError("签到天数不足")
        u.medals += medal.id
        grant(u, medal.reward)
    }
    route("luck/getTurntableData") { luck(user(it), it.int("type")) }
    route("luck/draw") { c ->
        val u = user(c)
        val type = c.int("type")
        // The state before this draw. No draws left with some left today means a wait is running.
        val state = luck(u, type)
        if (state.remainNumber <= 0) throw ApiError(if (state.todayLeftNumber <= 0) "今日次数已用完" else "请稍后再来")
        val drawn = (u.luckDraws[type] ?: 0) + 1
        u.luckDraws[type] = drawn
        // From the fourth draw of a day on, each draw is followed by a wait, as the wheel shows.
        if (drawn > 3) u.luckNext[type] = System.currentTimeMillis() + LUCK_WAIT
        var roll = luckRoll() * LUCK_WEIGHTS.sum()
        // If rounding keeps the roll from going negative, slot 0 is taken.
        val index = LUCK_WEIGHTS.indices.firstOrNull { roll -= LUCK_WEIGHTS[it]; roll < 0 } ?: 0
        // getValue cannot fail here, since luck() has already refused unknown types.
        val slot = LUCK_SLOTS.getValue(type)[index]
        // A slot of -5 adds 5 fragments.
        if (slot < 0) u.mobileFragment = (u.mobileFragment - slot).coerceAtMost(100)
        // Fragment slots grant 0 gold, and no wheel grant can be doubled.
        val gold = grant(u, slot.coerceAtLeast(0), false)
        GetLuckBean().apply {
            this.index = index
            // Read after this draw's wait is set, so the fourth draw of a day answers 60.
            timeSlot = luck(u, type).timeSlot
            mobileFragment = u.mobileFragment
            point = gold.point
            money = gold.money
            receivePoint = gold.receivePoint
        }
    }
    route("withdraw/countDown") {
        val u = user(it)
        ((u.lastWithdrawAt + WITHDRAW_INTERVAL - System.currentTimeMillis()) / 1000).coerceAtLeast(0)
    }
    route("withdraw/submit") { c ->
        val u = user(c)
        // Only one withdrawal may be pending at a time.
        if (u.withdrawals.any { it.withdrawStatus == 0 || it.retryStatus == 3 }) throw ApiError("已有提现正在审核中")
        u.application = WithdrawLogBean().apply { fillWithdrawal(this, c) }
        WithdrawSubmitBean().apply { tips = "提交成功，正在认证身份信息..." }
    }
    route("withdraw/edit") { c ->
        val u = user(c)
        val log = u.withdrawals.firstOrNull { it.id.toString() == c.params["withdrawApplyId"] } ?: throw ApiError("提现记录不存在")
        // Only rejected withdrawals can be corrected and sent again.
        if (log.withdrawStatus != 2 || log.retryStatus != 2) throw ApiError("该提现不可修改")
        fillWithdrawal(log, c)
        log.retryStatus = 3
        // The corrected withdrawal is reviewed reviewDelay from now.
        u.reviewAt[log.id] = System.currentTimeMillis() + reviewDelay
        null
    }
    route("withdraw/queryResult") {
        val u = user(it)
        // Reviews run only when this route is called. It answers with the newest withdrawal, or
        // null if there is none.
        u.withdrawals.forEach { log -> review(u, log) }
        u.withdrawals.lastOrNull()
    }
    // The withdrawal method is always 2 here.
    route("withdraw/getWithdrawMethod") { WithdrawMethodBean().apply { withdrawMethod = 2 } }
    route("withdraw/getAgreementUrl") { it.baseUrl + "page/withdrawAgreement" }
}

package server

import com.jallenia.videoduoduo.bean.PointInfoBean
import com.jallenia.videoduoduo.bean.WithdrawInfoBean
import com.jallenia.videoduoduo.model.WithdrawLogBean
import com.jallenia.videoduoduo.util.WithdrawItemCache

/*
 * Stands in for the server's withdrawal tiers and see-video gold (net.ApiService getWithdrawItems,
 * postWithdraw, receiveSeeVideoPoint), beside AppRoutes.kt which keeps the sign-in, the wheels
 * and the withdrawal reviews. The tiers are the ones the app offers (WithdrawItemCache); a tier
 * with access 1 (the new user's) is paid once per user.
 */

private const val SEE_VIDEO_POINTS = 100
private const val SEE_VIDEO_LIMIT = 10

private val withdrawnCodes = HashMap<User, HashSet<String>>()
private val seeVideoCount = HashMap<User, Pair<java.time.LocalDate, Int>>()

private fun seeVideoToday(u: User) = seeVideoCount[u]?.takeIf { it.first == u.day }?.second ?: 0

fun signDrawRoutes() = with(BackendServer) {
    route("withdraw/getWithdrawItems") {
        val u = user(it)
        WithdrawInfoBean().apply {
            uniqueCodeList = withdrawnCodes[u].orEmpty().toList()
            isReceivePoint = seeVideoToday(u) < SEE_VIDEO_LIMIT
        }
    }
    // Pays the tier the user chose out of the balance, as a withdrawal under review that carries
    // the real-name form sent just before through withdraw/submit.
    route("withdraw/apply") { c ->
        val u = user(c)
        val item = WithdrawItemCache.withdrawItems.firstOrNull { it.uniqueCode == c.params["uniqueCode"] }
            ?: throw ApiError("提现档位不存在")
        val form = u.application ?: throw ApiError("请先完成实名认证")
        if (item.access == 1 && item.uniqueCode in withdrawnCodes[u].orEmpty()) throw ApiError("该档位仅可提现一次")
        if (System.currentTimeMillis() < u.lastWithdrawAt + WITHDRAW_INTERVAL) throw ApiError("今日已提现，请明天再来")
        if (u.point < item.point) throw ApiError("金币不足")
        u.point -= item.point
        u.withdrawals += WithdrawLogBean().apply {
            id = u.withdrawals.size + 1L
            withdrawMoney = money(item.point)
            realName = form.realName
            mobile = form.mobile
            idCardNo = form.idCardNo
            u.reviewAt[id] = System.currentTimeMillis() + reviewDelay
        }
        u.application = null
        u.lastWithdrawAt = System.currentTimeMillis()
        if (item.access == 1) withdrawnCodes.getOrPut(u) { HashSet() } += item.uniqueCode
        PointInfoBean().apply { point = u.point; money = money(u.point); receivePoint = u.receivedPoint }
    }
    route("point/receiveSeeVideoPoint") {
        val u = user(it)
        val count = seeVideoToday(u) + 1
        if (count > SEE_VIDEO_LIMIT) throw ApiError("今日看视频奖励已领完")
        seeVideoCount[u] = u.day to count
        grant(u, SEE_VIDEO_POINTS)
    }
}

/** For tests: the user's sign-in and the day's draws move a day back, as if they were made yesterday. */
fun signedYesterday(token: String) {
    val u = user(BackendServer.Call(mapOf("token" to token), ""))
    u.signedDay = u.signedDay?.minusDays(1)
    u.day = u.day.minusDays(1)
}

package server

import com.ralterix.android.tools.network.model.IpModel
import com.ralterix.android.tools.network.model.JokeModel
import com.ralterix.android.tools.network.model.PhoneNumberModel
import java.time.LocalDate
import java.time.LocalDateTime

/*
 * Stands in for the tools library's server (tools.network.ApiLib, plain JSON): IP and mobile-number
 * lookups from small tables, jokes, and the lunch-time and bedtime red envelopes, which pay the
 * signed-in user (the token Tools.init was given) once a day within their hours.
 */

/** The stand-in's clock for the envelopes' hours; tests set it. */
var toolsClock: () -> LocalDateTime = LocalDateTime::now

private class Envelope(val name: String, val hours: IntRange, val text: String, val point: Int)

private val ENVELOPES = mapOf(
    1 to Envelope("午时红包", 11..13, "11:00-14:00", 300),
    2 to Envelope("睡前红包", 21..23, "21:00-24:00", 200),
)
/** Networks by address prefix. */
private val IP_PREFIXES = listOf(
    "114.114." to IpModel("中国", "江苏", "南京", "电信"),
    "223.5." to IpModel("中国", "浙江", "杭州", "阿里云"),
    "180.76." to IpModel("中国", "北京", "北京", "百度"),
    "119.29." to IpModel("中国", "广东", "深圳", "腾讯云"),
    "8.8." to IpModel("美国", "加利福尼亚", "山景城", "Google"),
)
/** Number segments (the first seven digits). */
private val SEGMENTS = mapOf(
    "1380013" to PhoneNumberModel("北京", "北京", "中国移动"),
    "1390571" to PhoneNumberModel("浙江", "杭州", "中国移动"),
    "1860755" to PhoneNumberModel("广东", "深圳", "中国联通"),
    "1890210" to PhoneNumberModel("上海", "上海", "中国电信"),
)
private val JOKES = listOf(
    "老师问：“你为什么上课睡觉？”学生说：“因为下课没时间。”",
    "我问健身教练怎样才能瘦，他说：“先把手机放下。”",
    "朋友说他最近在减肥，晚饭只吃一点点——一点点奶茶，一点点炸鸡。",
    "儿子问爸爸：“什么叫成熟？”爸爸想了想：“就是知道自己叫的外卖会迟到。”",
    "闹钟响了五次，我终于起床——把它关了。",
)
private val opened = HashMap<String, LocalDate>()

fun toolsRoutes() = with(BackendServer) {
    route("tools/ip/city", encrypted = false) { c ->
        val ip = c.params["ip"].orEmpty().trim()
        if (ip.split('.').let { p -> p.size != 4 || p.any { it.toIntOrNull() !in 0..255 } }) throw ApiError("IP地址格式不正确", 400)
        IP_PREFIXES.firstOrNull { ip.startsWith(it.first) }?.second ?: throw ApiError("没有查到这个IP的归属地", 404)
    }
    route("tools/mobile/info", encrypted = false) { c ->
        val mobile = c.params["mobile"].orEmpty().trim()
        if (!mobile.matches(Regex("1\\d{10}"))) throw ApiError("手机号格式不正确", 400)
        SEGMENTS[mobile.take(7)] ?: throw ApiError("没有查到这个号码的归属地", 404)
    }
    route("tools/joke", encrypted = false) { c -> JokeModel(JOKES[Math.floorMod(c.int("page"), JOKES.size)]) }
    route("tools/redEnvelope/receive", encrypted = false) { c ->
        val u = user(c)
        val envelope = ENVELOPES[c.int("type")] ?: throw ApiError("没有这个红包", 400)
        val now = toolsClock()
        if (now.hour !in envelope.hours) throw ApiError("${envelope.name}每天 ${envelope.text} 开放")
        val key = "${u.id}-${c.int("type")}"
        if (opened[key] == now.toLocalDate()) throw ApiError("今天的${envelope.name}已经领过了")
        opened[key] = now.toLocalDate()
        // The hot tab's rows 6 and 7 show the envelope taken.
        u.taskDone[5 + c.int("type")] = 1
        grant(u, envelope.point, doublable = false)
    }
}

package timer

import com.jallenia.videoduoduo.util.MMKVUtil

/**
 * The app-use clock: startTime is when the current foreground session began (0 until the first
 * start); finished sessions add up under "total_use_time".
 */
object UsageTimer {
    var startTime: Long
        get() = MMKVUtil.get("usage_start_time", 0L) as Long
        set(value) = MMKVUtil.put("usage_start_time", value)

    /** Use needed before a withdrawal: 15 minutes. */
    fun limitMillis(): Long = 15 * 60 * 1000L
}

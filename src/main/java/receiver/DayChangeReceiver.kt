package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jallenia.videoduoduo.util.DateTimeHelper
import com.jallenia.videoduoduo.util.MMKVUtil

/**
 * Watches the clock (date change, minute ticks, time set) and clears the per-day counters once a
 * new day has begun while the app runs.
 */
class DayChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val today = DateTimeHelper.DurationFormatter.todayString()
        if (MMKVUtil.get("last_active_day", today) != today) {
            MMKVUtil.mmkv.removeValueForKey("WITHDRAW_DAY_COUNT")
        }
        MMKVUtil.put("last_active_day", today)
    }
}

/*
 * Finds upcoming festivals and says how far off they are. upcoming walks day by day from today and
 * checks each day against a table of solar dates. Where the platform has ChineseCalendar, it also
 * checks a table of lunar dates. describe turns each day found into its month and day and a count
 * of days from today. onViewCreated puts the nearest festival in its own two views and adds the
 * rest as rows.
 */
package com.ralterix.android.tools.calendar

import android.icu.util.ChineseCalendar
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.csxa.freevideo.R
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** The next festival and how many days are left, then the few after it. */
class FestivalFragment : Fragment(R.layout.fragment_lib_festival) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val today = Calendar.getInstance()
        // Six festivals: the first goes to the headline and drop(1) leaves five rows. The solar
        // table recurs every year, so upcoming always returns count entries and festivals[0]
        // exists.
        val festivals = upcoming(today, 6)
        view.findViewById<TextView>(R.id.tv_next_festival).text = festivals[0].first
        view.findViewById<TextView>(R.id.tv_next_festival_days).text = describe(today, festivals[0].second)
        val list = view.findViewById<LinearLayout>(R.id.ll_festivals)
        for ((name, day) in festivals.drop(1)) {
            list.addView(TextView(context).apply { text = "$name  ${describe(today, day)}" })
        }
    }

    companion object {
        private val SOLAR = mapOf(
            "1-1" to "元旦", "2-14" to "情人节", "3-8" to "妇女节", "3-12" to "植树节", "4-1" to "愚人节",
            "5-1" to "劳动节", "5-4" to "青年节", "6-1" to "儿童节", "7-1" to "建党节", "8-1" to "建军节",
            "9-10" to "教师节", "10-1" to "国庆节", "12-24" to "平安夜", "12-25" to "圣诞节",
        )
        private val LUNAR = mapOf(
            "1-1" to "春节", "1-15" to "元宵节", "5-5" to "端午节", "7-7" to "七夕节", "8-15" to "中秋节",
            "9-9" to "重阳节", "12-8" to "腊八节",
        )

        @JvmStatic
        fun newInstance() = FestivalFragment()

        /**
         * The next [count] festivals from [from] on (that day included), solar-dated ones and, where
         * the platform has the Chinese calendar (API 24), lunar ones outside leap months.
         */
        fun upcoming(from: Calendar, count: Int): List<Pair<String, Calendar>> {
            val found = ArrayList<Pair<String, Calendar>>()
            // Noon keeps the instant away from midnight, so the lunar conversion and describe's
            // rounding are not thrown off by a daylight-saving shift.
            val day = (from.clone() as Calendar).apply { set(Calendar.HOUR_OF_DAY, 12) }
            val lunar = if (Build.VERSION.SDK_INT >= 24) ChineseCalendar() else null
            // One day can add two entries, a solar one and a lunar one, so found may pass count;
            // take(count) trims it at the end.
            while (found.size < count) {
                // Keys are month-day without padding, and Calendar.MONTH is zero-based, hence + 1:
                // the tenth month's first day gives "10-1". Each match stores a clone because day
                // is advanced in place.
                SOLAR["${day.get(Calendar.MONTH) + 1}-${day.get(Calendar.DAY_OF_MONTH)}"]?.let { found += it to day.clone() as Calendar }
                lunar?.timeInMillis = day.timeInMillis
                // Days in a leap month are skipped, so a repeated eighth month cannot add a second
                // "8-15" entry.
                if (lunar != null && lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 0) {
                    // ChineseCalendar.MONTH is zero-based too, so the same + 1 applies.
                    LUNAR["${lunar.get(ChineseCalendar.MONTH) + 1}-${lunar.get(ChineseCalendar.DAY_OF_MONTH)}"]
                        ?.let { found += it to day.clone() as Calendar }
                }
                day.add(Calendar.DAY_OF_MONTH, 1)
            }
            return found.take(count)
        }

        private fun describe(today: Calendar, day: Calendar): String {
            val date = "${day.get(Calendar.MONTH) + 1}月${day.get(Calendar.DAY_OF_MONTH)}日"
            // Both ends sit at noon, so a gap of 23 or 25 hours across a daylight-saving change
            // still rounds to 1 day.
            val start = (today.clone() as Calendar).apply { set(Calendar.HOUR_OF_DAY, 12) }
            val days = Math.round((day.timeInMillis - start.timeInMillis) / TimeUnit.DAYS.toMillis(1).toDouble())
            // Gives 0 only for a festival on the current day, which upcoming includes.
            return if (days == 0L) "$date 就是今天" else "$date 还有${days}天"
        }
    }
}

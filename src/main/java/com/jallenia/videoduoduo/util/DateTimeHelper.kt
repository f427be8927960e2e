/*
 * Formats durations as minutes and seconds and tests whether a timestamp falls on the current
 * local day.
 */
package com.jallenia.videoduoduo.util

import java.text.SimpleDateFormat
import java.util.Calendar

object DateTimeHelper {

    object DurationFormatter {
        /**
         * Whole hours are dropped: for 3725 seconds, minutes = 62 - 60 = 2 and seconds = 3725 -
         * 120 - 3600 = 5, giving "02:05".
         */
        fun formatDuration(seconds: Long): String = String.format(
            "%1\$,02d:%2\$,02d",
            seconds / 60 - seconds / 3600 * 60,
            seconds - (seconds / 60 - seconds / 3600 * 60) * 60 - seconds / 3600 * 60 * 60
        )

        fun todayString(): String = SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().time)

        /**
         * True only when the timestamp lies in [today's local midnight, midnight + 86,400,000 ms).
         */
        fun isToday(timestamp: Long): Boolean =
            Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis.let { it <= timestamp && timestamp < it + 24 * 3600 * 1000 }
    }
}

/*
 * Holds shared date formatters, one for yyyy-MM-dd inside DateStamp and one for MM/dd, plus a
 * Calendar taken when the object first loads.
 */
package com.jallenia.videoduoduo.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateStampHelper {

    object DateStamp {
        private val sdf = SimpleDateFormat("yyyy-MM-dd")

        fun logToday() {
            sdf.format(Date())
        }
    }

    // 时间文字
    val dailyTimeFormatter = SimpleDateFormat("MM/dd")

    // 当前日期
    private val today: Calendar = Calendar.getInstance()
}

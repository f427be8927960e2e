/*
 * Helpers for a step screen: two-digit padding, a slide-up animator, setters for a day cell's text
 * and coin icon, day-boundary tests on timestamps, and small SharedPreferences and Tracker
 * extensions. The StepUtils companion forwards to the top-level day-cell functions so static
 * callers can reach them. Day tests use the device's default time zone, so the same timestamp can
 * land on a different day elsewhere.
 */
package com.jallenia.videoduoduo.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.SharedPreferences
import android.graphics.Color
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import app.device.ErrorLog
import app.device.EventEntry
import app.device.EventPayload
import app.device.Tracker
import com.csxa.freevideo.R
import java.util.Calendar
import java.util.Date

    class StepUtils() {
    /**
     * Values below 10 get a leading zero: 7 gives "07", while 12 stays "12".
     */
    fun formatHour(hour: Int): String {
        return if (hour < 10) "0$hour" else hour.toString()
    }

    /**
     * Same two-digit padding as formatHour: 5 gives "05".
     */
    fun formatMinute(minute: Int): String {
        return if (minute < 10) "0$minute" else minute.toString()
    }

    /**
     * Numbers below 1000 get 1000 added instead of zero padding: 42 gives "1042" and 999 gives
     * "1999"; 1000 and above pass through unchanged.
     */
    fun formatFourDigits(num: Int): String {
        return if (num < 1000) {
            (num + 1000).toString()
        } else num.toString()
    }

/**
 * Returns a one-element array holding a 400 ms translationY animation from the view's measured
 * height up to 0; measuredHeight is read at call time, so an unmeasured view starts at 0 and does
 * not move.
 */
fun createSlideAnimators(targetView: View) = arrayOf<Animator>(
            ObjectAnimator.ofFloat(targetView, "translationY", targetView.measuredHeight.toFloat(), 0f).apply {
                duration = 400
                interpolator = DecelerateInterpolator(1.3f)
            })

    /** The step screen's calls of the day-cell helpers below, which are top-level functions. */
    companion object {
        @JvmStatic
        fun setStepTopText(stepTopView: View, text: String?) =
            com.jallenia.videoduoduo.util.setStepTopText(stepTopView, text)

        @JvmStatic
        fun setStepGoldText(stepBoxView: View, text: String?, color: String) =
            com.jallenia.videoduoduo.util.setStepGoldText(stepBoxView, text, color)

        @JvmStatic
        fun setStepGoldIcon(stepBoxView: View) = com.jallenia.videoduoduo.util.setStepGoldIcon(stepBoxView)

        /** True when now falls on the day after lastTime. */
        @JvmStatic
        fun isStepContinuous(lastTime: Long, now: Long) = isConsecutiveDay(lastTime, now)
    }
}
/**
 * Every call also resets the label color to gray #999999, overriding any color set earlier.
 */
fun setStepTopText(stepTopView:View,text:String?) {
    stepTopView.findViewById<TextView>(R.id.tv_step_top).text = text
    stepTopView.findViewById<TextView>(R.id.tv_step_top).setTextColor(Color.parseColor("#999999"))
}
/**
 * The color string must be one Color.parseColor accepts, such as "#RRGGBB", or it throws
 * IllegalArgumentException.
 */
fun setStepGoldText(stepBoxView:View,text:String?,color: String) {
    stepBoxView.findViewById<TextView>(R.id.tv_step_gold_des).text = text
    stepBoxView.findViewById<TextView>(R.id.tv_step_gold_des).setTextColor(Color.parseColor(color))
}
/**
 * Switches the day cell's coin icon to the selected image; nothing here switches it back.
 */
fun setStepGoldIcon(stepBoxView:View) {
    stepBoxView.findViewById<ImageView>(R.id.iv_step_gold_icon)
        .setImageResource(R.mipmap.icon_step_coin_selected)
}
/**
 * Days are compared in the default time zone. Day 100 to day 101 gives true, and the same day
 * gives false. A year boundary such as Dec 31 to Jan 1 gives true.
 */
fun isConsecutiveDay(lastTime: Long, todayCurrentTime: Long): Boolean {
    // 将时间戳转换为日历对象，以便处理日期
    val todayCalendar = Calendar.getInstance().apply { timeInMillis = todayCurrentTime }
    val lastCalendar = Calendar.getInstance().apply { timeInMillis = lastTime }

    // 获取年和年内的第几天，以便比较日期
    val todayYear = todayCalendar.get(Calendar.YEAR)
    val todayDayOfYear = todayCalendar.get(Calendar.DAY_OF_YEAR)

    val lastYear = lastCalendar.get(Calendar.YEAR)
    // A lastTime later than todayCurrentTime gives false, since the same-year difference is then
    // negative and a backward year step fails the year check.
    val lastDayOfYear = lastCalendar.get(Calendar.DAY_OF_YEAR)

    // 如果两个日期都在同一年中
    if (todayYear == lastYear) {
        // 检查 todayCurrentTime 是否恰好是 lastTime 后的一天
        return (todayDayOfYear - lastDayOfYear) == 1
    } else {
        // Across a new year only Dec 31 to Jan 1 is consecutive.
        return todayYear - lastYear == 1 && todayDayOfYear == 1 &&
            lastDayOfYear == lastCalendar.getActualMaximum(Calendar.DAY_OF_YEAR)
    }
}
/**
 * Truncates a timestamp to 00:00:00.000 local time of its day, so 15:30 on a day returns that
 * day's midnight in milliseconds.
 */
fun startOfDay(timeInMillis: Long): Long {
    val calendar = Calendar.getInstance().apply {
        // 将日期设置为当天的开始时间：0点0分0秒
        time = Date(timeInMillis)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    return calendar.timeInMillis
}
/**
 * Wraps data in a new StringBuilder; a null argument appends the text "null".
 */
fun create(data:String?): StringBuilder{
    return StringBuilder().append(data)
}
 /**
  * Writes one string through apply(), which updates memory at once and disk asynchronously, so no
  * success result is returned.
  */
 fun SharedPreferences.put(key: String?,value:String?) {
    edit().putString(key, value).apply()
}
/**
 * Tracks the event by name, then posts an EventEntry built only from payload and data to ErrorLog.
 */
fun Tracker.reportEvent(event: String, payload: EventPayload,data:String) {
    track(event)
    val eventEntry = EventEntry(payload,data)
    ErrorLog.post(eventEntry)
}

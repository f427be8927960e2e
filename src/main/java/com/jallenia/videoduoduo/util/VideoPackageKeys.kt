package com.jallenia.videoduoduo.util

/**
 * MMKV keys of the home tab's watch ring. Each names today's date, so the laps and the vibration
 * notice start again every day.
 */
object VideoPackageKeys {
    /** Laps completed today. */
    fun roundCountKey(): String = "video_package_round_count_" + DateTimeHelper.DurationFormatter.todayString()

    /** 1 once today's fifth lap has vibrated. */
    fun notifiedKey(): String = "video_package_notified_" + DateTimeHelper.DurationFormatter.todayString()
}

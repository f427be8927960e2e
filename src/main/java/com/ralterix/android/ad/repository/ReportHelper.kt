package com.ralterix.android.ad.repository

/**
 * The codes the report server knows positions and events by.
 */
object ReportHelper {
    enum class AdPositionType(val value: String) {
        SPLASH("1"), REWARD_VIDEO("2"), FEED("3"), INSERT("4")
    }

    enum class AdEventType(val value: Int) {
        SHOW(1), CLICK(2), REWARD(3), ERROR(4)
    }
}

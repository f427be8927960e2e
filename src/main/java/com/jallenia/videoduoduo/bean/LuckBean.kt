package com.jallenia.videoduoduo.bean

/**
 * Wheel state: draws left today, draws available now, seconds until the next one (timeSlot) and
 * phone fragments collected (of 100).
 */
class LuckBean {
    var todayLeftNumber: Int = 0
    var remainNumber: Int = 0
    var timeSlot: Int = 0
    var mobileFragment: Int = 0
}

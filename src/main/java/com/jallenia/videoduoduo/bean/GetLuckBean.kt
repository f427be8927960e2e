package com.jallenia.videoduoduo.bean

/**
 * One wheel draw: the slot won (index), the balance after it and the wait before the next draw.
 */
class GetLuckBean {
    var index: Int = 0
    var timeSlot: Int = 0
    var mobileFragment: Int = 0
    var point: Int = 0
    var money: String = ""
    var receivePoint: Int = 0
}

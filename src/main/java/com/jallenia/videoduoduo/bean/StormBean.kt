package com.jallenia.videoduoduo.bean

/**
 * Today's red-packet storm progress: how many of the five packets are opened.
 */
class StormBean {
    var continuityNumber: Int = 0
}

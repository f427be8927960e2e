package com.jallenia.videoduoduo.bean

/**
 * The gold balance: point, its value in yuan as text, and the gold received in all.
 */
class PointInfoBean {
    var point: Int = 0
    var money: String = ""
    var receivePoint: Int = 0
}

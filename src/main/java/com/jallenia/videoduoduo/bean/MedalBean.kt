/*
 * One medal's data; only maxProgress is nullable, and it starts as null.
 */
package com.jallenia.videoduoduo.bean

class MedalBean {
    var id: Int = 0
    var title: String = ""
    var rewardPoint: Int = 0
    var receiveStatus: Int = 0
    var icon: String = ""
    var iconGrey: String = ""
    var maxProgress: Int? = null
}

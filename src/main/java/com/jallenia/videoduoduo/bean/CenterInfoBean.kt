/*
 * Plain data holder; its three whole-number fields start at zero.
 */
package com.jallenia.videoduoduo.bean

class CenterInfoBean {
    var signed: Int = 0
    var doubleSigned: Int = 0
    var continuityDays: Int = 0
}

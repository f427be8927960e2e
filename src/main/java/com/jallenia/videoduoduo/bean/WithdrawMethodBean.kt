/*
 * Holds a single integer withdrawal method, which stays 0 until a value is assigned.
 */
package com.jallenia.videoduoduo.bean

class WithdrawMethodBean {
    var withdrawMethod: Int = 0
}

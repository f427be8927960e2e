/*
 * Immutable data class grouping two ints and two strings for one withdraw entry; equality compares
 * all four.
 */
package com.jallenia.videoduoduo.bean

data class WithdrawItem(
    val point: Int,
    val access: Int,
    val money: String,
    val uniqueCode: String,
)

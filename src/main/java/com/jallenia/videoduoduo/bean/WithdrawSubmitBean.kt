/*
 * Holds a single tips string for a withdrawal submission, which stays empty rather than null until
 * assigned.
 */
package com.jallenia.videoduoduo.bean

class WithdrawSubmitBean {
    var tips: String = ""
}

package com.jallenia.videoduoduo.model

/**
 * A withdrawal and its review: withdrawStatus 0 pending, 1 paid, 2 failed; after a failure
 * retryStatus 2 allows a corrected submission and 3 means that submission is under review.
 */
class WithdrawLogBean {
    var id: Long = -1
    var withdrawMoney: String = ""
    var withdrawStatus: Int = 0
    var retryStatus: Int = 0
    var applyFailReason: String = ""
    var failReason: String = ""
    var realName: String = ""
    var mobile: String = ""
    var idCardNo: String = ""
}

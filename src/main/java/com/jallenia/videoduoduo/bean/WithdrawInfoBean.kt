package com.jallenia.videoduoduo.bean

/**
 * The withdrawal page's server state: the one-time tiers already withdrawn (their uniqueCode) and
 * whether see-video gold can still be received today.
 */
class WithdrawInfoBean {
    var uniqueCodeList: List<String> = emptyList()
    var isReceivePoint: Boolean = false
}

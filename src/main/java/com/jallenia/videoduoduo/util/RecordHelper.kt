package com.jallenia.videoduoduo.util

object RecordHelper {
    /**
     * Notes in the log the last withdrawal shown as paid (WITHDRAW_LAST_ID), when the withdrawal
     * page first shows.
     */
    fun lastRecord() {
        LogUtil.log("WithdrawRecord", "last paid withdrawal: " + MMKVUtil.get("WITHDRAW_LAST_ID", -1L))
    }
}

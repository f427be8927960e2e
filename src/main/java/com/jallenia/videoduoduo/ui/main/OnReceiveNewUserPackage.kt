/*
 * Handles the new-user package claim result. On success the data is tagged with account type 8,
 * its money and point replace the PointHolder totals, a gold record is saved and onSuccess runs; a
 * failure gets no callback.
 */
package com.jallenia.videoduoduo.ui.main

import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.util.PointHolder

/**
 * 处理领取新人包结果
 */
fun onReceiveNewUserPackage(
    result: Result<ReceiveGoldData>,
    onSuccess: ReceiveGoldData.() -> Unit
) {
    when (result) {
        is Result.Success -> {
            result.data.let {
                it.accountType = 8
                PointHolder.pointInfo.money = it.money
                PointHolder.pointInfo.point = it.point
                GoldRecordBean().saveGoldRecord(it)
                onSuccess.invoke(it)
            }
        }
        else -> {}
    }
}

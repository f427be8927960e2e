/*
 * Handles the result of a double-point claim. On success it tags the data with the caller's
 * goldType, copies money and point into PointHolder, saves a gold record and calls onSuccess; any
 * other result is dropped with no callback.
 */
package com.jallenia.videoduoduo.ui.main

import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.util.PointHolder

/**
 * 处理领取双倍积分结果
 */
fun onReceiveDoublePoint(
    result: Result<ReceiveGoldData>,
    goldType: Int,
    onSuccess: ReceiveGoldData.() -> Unit
) {
    when (result) {
        is Result.Success -> {
            result.data.let {
                it.accountType = goldType
                PointHolder.pointInfo.money = it.money
                PointHolder.pointInfo.point = it.point
                GoldRecordBean().saveGoldRecord(it)
                onSuccess.invoke(it)
            }
        }
        else -> {}
    }
}

/*
 * Handles the double sign-in claim result like the other claim handlers, but also sets the task
 * center's doubleSigned flag and reports any non-success result through onFailure.
 */
package com.jallenia.videoduoduo.ui.main

import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.util.TaskCenterHolder
import com.jallenia.videoduoduo.util.PointHolder

/**
 * 处理领取双倍签到积分结果
 */
fun onReceiveDoubleSignPoint(
    result: Result<ReceiveGoldData>,
    onSuccess: ReceiveGoldData.() -> Unit,
    onFailure: () -> Unit
) {
    when (result) {
        is Result.Success -> {
            result.data.let {
                it.accountType = 1
                PointHolder.pointInfo.money = it.money
                PointHolder.pointInfo.point = it.point
                // Set to 1 before the callback, so onSuccess already sees doubleSigned updated
                // alongside the new totals.
                TaskCenterHolder.taskCenterData.doubleSigned = 1
                GoldRecordBean().saveGoldRecord(it)
                onSuccess.invoke(it)
            }
        }

        else -> onFailure.invoke()
    }
}

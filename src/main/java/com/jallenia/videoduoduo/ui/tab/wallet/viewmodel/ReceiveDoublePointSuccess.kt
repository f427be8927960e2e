/*
 * Builds the callback for a doubled gold claim: a success is tagged with the given gold type, its
 * money and point are copied into PointHolder, then it reaches onSuccess; other results are
 * ignored.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.util.PointHolder

/**
 * 双倍领取成功
 */
internal fun receiveDoublePointSuccess(goldType: Int, onSuccess: (ReceiveGoldData) -> Unit): suspend (Result<ReceiveGoldData>) -> Unit = {
    if (it is Result.Success) {
        it.data.accountType = goldType
        PointHolder.pointInfo.money = it.data.money
        PointHolder.pointInfo.point = it.data.point
        onSuccess(it.data)
    }
}

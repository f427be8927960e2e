/*
 * Builds the callback for a medal claim: a success copies money and point into PointHolder and is
 * passed on to onSuccess, while other results do nothing.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.util.PointHolder

internal fun receiveMedalSuccess(onSuccess: (ReceiveGoldData) -> Unit): suspend (Result<ReceiveGoldData>) -> Unit = {
    if (it is Result.Success) {
        PointHolder.pointInfo.money = it.data.money
        PointHolder.pointInfo.point = it.data.point
        onSuccess(it.data)
    }
}

/*
 * Applies a point-claim response. On success it copies money and point into PointHolder, tags the
 * returned point info with accountType 4, saves it as a gold record and passes the data to
 * onSuccess. On failure it shows the error message as a toast and calls onReceiveLimit.
 */
package com.jallenia.videoduoduo.ui.tab.homepage

import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.jallenia.videoduoduo.bean.LimitReceivePointBean
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.util.PointHolder

import toast.ToastUtil

fun shortVideoReceivePointResult(
    it: Result<*>,
    onSuccess: (LimitReceivePointBean) -> Unit,
    onReceiveLimit: () -> Unit
) {
    when (it) {
        is Result.Success -> {
            val data = it.data as LimitReceivePointBean


            PointHolder.pointInfo.money = data.pointInfo.money
            PointHolder.pointInfo.point = data.pointInfo.point
            data.pointInfo.accountType = 4
            GoldRecordBean().saveGoldRecord(data.pointInfo)
            onSuccess(data)
        }

        is Result.Failure -> {
            ToastUtil.show(it.errorMsg)
            onReceiveLimit()
        }
    }
}

/*
 * Tracks the red-packet rain's remaining chances in shakeInfo, which requestData fills and any
 * screen may observe. A claim stores the new gold and money in the shared PointHolder totals,
 * reloads the chances, and only then calls onSuccess, so the caller's dialog and balance read
 * current numbers. A refused claim shows the server's message and calls onFail.
 */
package com.jallenia.videoduoduo.ui.earn.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.ralterix.android.tools.network.model.ShakeInfo
import com.jallenia.videoduoduo.util.PointHolder
import toast.ToastUtil

/** The red-packet rain: the day's chances and the claim of one rain's coins. */
class RedRainViewModel : BaseViewModel<BaseRepository<*>>() {
    val shakeInfo = MutableLiveData<ShakeInfo>()

    fun requestData() {
        launch({ execute { api.getShakeInfo(HashMap()) } }, {
            if (it is Result.Success) shakeInfo.value = it.data
        })
    }

    /** The chances left are asked again after a claim, for the dialog that follows. */
    fun receiveRedPacketCoin(onFail: () -> Unit, onSuccess: (ReceiveGoldData) -> Unit) {
        // onFail runs for a Failure result and again from the last block, so a caller can release
        // its trigger either way.
        launch({ execute { api.receiveShakePoint(HashMap()) } }, {
            when (it) {
                is Result.Success -> {
                    PointHolder.pointInfo.point = it.data.point
                    PointHolder.pointInfo.money = it.data.money
                    // The count is read again right after the claim. If that second read fails,
                    // shakeInfo becomes null rather than keeping the old count.
                    shakeInfo.value = execute { api.getShakeInfo(HashMap()) }.let { info -> (info as? Result.Success)?.data }
                    onSuccess(it.data)
                }
                is Result.Failure -> {
                    ToastUtil.show(it.errorMsg)
                    onFail()
                }
            }
        }, { onFail() })
    }
}

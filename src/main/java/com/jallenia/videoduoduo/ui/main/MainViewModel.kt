/*
 * Runs the sign-in request and turns its result into a ReceiveGoldData for the caller. On success
 * the server data updates the shared PointHolder totals and is saved as a gold record. Then
 * onSuccess runs and a SignSuccessEvent is broadcast. On failure the caller gets an object built
 * locally from cached values.
 */
package com.jallenia.videoduoduo.ui.main

import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.jallenia.videoduoduo.util.MMKVUtil
import event.SignSuccessEvent
import org.greenrobot.eventbus.EventBus
import com.jallenia.videoduoduo.util.PointHolder

class MainViewModel : BaseViewModel<BaseRepository<*>>() {
    fun signIn(
        onSuccess: ReceiveGoldData.() -> Unit,
        onFailure: ReceiveGoldData.() -> Unit
    ) {
        launch({
            execute { api.doSign() }
        }, { resultData ->
            when (resultData) {
                is Result.Success -> {
                    resultData.data.apply {
                        accountType = 1
                        PointHolder.pointInfo.money = money
                        PointHolder.pointInfo.point = point
                        // Bumped once per successful sign-in, on top of copying the server totals.
                        PointHolder.pendingPoint++
                    }.also {
                        GoldRecordBean().saveGoldRecord(it)
                        onSuccess.invoke(resultData.data)
                    }
                    // Posted last, so subscribers see PointHolder already updated and the record
                    // already saved.
                    EventBus.getDefault().post(SignSuccessEvent())
                }

                is Result.Failure -> {
                    //签到
                    ReceiveGoldData().apply {
                        accountType = 1
                        // The failure fallback reuses the cached secret and the PointHolder
                        // totals, so onFailure sees the last known balance instead of server data.
                        doublePointSecret = MMKVUtil.get("double_point_secret", "") as String
                        this.point = PointHolder.pointInfo.point
                        this.money = PointHolder.pointInfo.money
                    }.also {
                        onFailure.invoke(it)
                    }
                }
            }
        })
    }
}

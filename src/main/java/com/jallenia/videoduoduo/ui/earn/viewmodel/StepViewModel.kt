/*
 * Pays the step reward. receiveStepGold sends today's step count to the server. On success it
 * records the paid gold in the gold history, updates the shared PointHolder totals and then calls
 * onSuccess. A refusal or a network error shows a toast and calls onFail.
 */
package com.jallenia.videoduoduo.ui.earn.viewmodel

import android.app.Activity
import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.jallenia.videoduoduo.util.DateTimeHelper
import com.jallenia.videoduoduo.util.PointHolder
import toast.ToastUtil

/** The step reward: today's steps are paid by their tier once a day. */
class StepViewModel : BaseViewModel<BaseRepository<*>>() {

    fun receiveStepGold(activity: Activity, steps: Int, onSuccess: (ReceiveGoldData) -> Unit, onFail: () -> Unit) {
        launch({ execute { api.receiveStepGold(steps) } }, {
            when {
                // Once the activity is finishing, the whole result is ignored: nothing is recorded
                // and neither callback runs.
                activity.isFinishing -> {}
                it is Result.Success -> {
                    // The history entry uses receivePoint, the gold paid by this claim, while
                    // point and money below are the new account totals.
                    GoldRecordBean().saveGoldRecordByOther(it.data.receivePoint, 0)
                    PointHolder.pointInfo.point = it.data.point
                    PointHolder.pointInfo.money = it.data.money
                    onSuccess(it.data)
                }
                it is Result.Failure -> {
                    ToastUtil.show(it.errorMsg)
                    onFail()
                }
            }
        }, {
            // A request that never got an answer also ends in onFail, so the screen can offer the
            // claim again.
            ToastUtil.show("当前网络不稳定，请重新操作")
            onFail()
        })
    }

    /** The day a claim is kept under ("yyyy-MM-dd"). */
    fun currentDate(): String = DateTimeHelper.DurationFormatter.todayString()
}

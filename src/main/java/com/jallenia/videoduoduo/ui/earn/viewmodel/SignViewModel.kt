package com.jallenia.videoduoduo.ui.earn.viewmodel

import android.app.Activity
import com.jallenia.videoduoduo.bean.GetLuckBean
import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.jallenia.videoduoduo.bean.LuckBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.jallenia.videoduoduo.util.DateTimeHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PointHolder
import event.SignSuccessEvent
import org.greenrobot.eventbus.EventBus
import toast.ToastUtil

/**
 * The daily check-in and its wheel (turntable 2). The streak the server keeps is copied to MMKV
 * "sign_days" and the day's draw to "sign_today", which the check-in screens read.
 */
class SignViewModel : BaseViewModel<BaseRepository<*>>() {

    /** The wheel's draws left today and the wait before the next, with the streak. */
    fun getTurntableData(activity: Activity, onSuccess: (LuckBean) -> Unit) {
        launch({ readSignDays() to execute { api.getTurntableData(SIGN_WHEEL) } }, { (signDays, luck) ->
            signDays?.let { MMKVUtil.put("sign_days", it) }
            if (luck is Result.Success) {
                // The server counts the day's draws, so a new day opens the wheel again.
                MMKVUtil.put("sign_today", luck.data.todayLeftNumber <= 0)
                if (!activity.isFinishing) onSuccess(luck.data)
            }
        })
    }

    /** Today, as the wheel compares it on each return to the screen. */
    fun getCurrentDate(): String = DateTimeHelper.DurationFormatter.todayString()

    /** Signs in for today; the gold goes to the gold history as a check-in reward. */
    fun signIn(onSuccess: (ReceiveGoldData) -> Unit) {
        launch({ execute { api.signIn(1) } to readSignDays() }, { (result, signDays) ->
            signDays?.let { MMKVUtil.put("sign_days", it) }
            when (result) {
                is Result.Success -> {
                    result.data.accountType = 1
                    GoldRecordBean().saveGoldRecord(result.data)
                    PointHolder.pointInfo.point = result.data.point
                    PointHolder.pointInfo.money = result.data.money
                    onSuccess(result.data)
                    EventBus.getDefault().post(SignSuccessEvent())
                }
                is Result.Failure -> ToastUtil.show(result.errorMsg)
            }
        }, { ToastUtil.show("当前网络不稳定，请重新操作") })
    }

    /** Pays today's sign-in once more, after a reward video. */
    fun receiveDoubleSignPoint(onSuccess: (ReceiveGoldData) -> Unit) {
        launch({ execute { api.receiveDoubleSignPoint(1) } }, { result ->
            when (result) {
                is Result.Success -> {
                    result.data.accountType = 1
                    GoldRecordBean().saveGoldRecord(result.data)
                    PointHolder.pointInfo.point = result.data.point
                    PointHolder.pointInfo.money = result.data.money
                    onSuccess(result.data)
                }
                is Result.Failure -> ToastUtil.show(result.errorMsg)
            }
        })
    }

    /** One draw of the wheel; onFail runs when the server refuses it. */
    fun draw(onSuccess: (GetLuckBean) -> Unit, onFail: () -> Unit) {
        launch({ execute { api.luckDraw(SIGN_WHEEL) } }, { result ->
            when (result) {
                is Result.Success -> {
                    PointHolder.pointInfo.point = result.data.point
                    PointHolder.pointInfo.money = result.data.money
                    onSuccess(result.data)
                }
                is Result.Failure -> {
                    ToastUtil.show(result.errorMsg)
                    onFail()
                }
            }
        }, { onFail() })
    }

    /** The streak, or null when the server cannot be read. */
    private suspend fun readSignDays(): Int? =
        (execute { api.getCenterInfo() } as? Result.Success)?.data?.continuityDays

    companion object {
        const val SIGN_WHEEL = 2
    }
}

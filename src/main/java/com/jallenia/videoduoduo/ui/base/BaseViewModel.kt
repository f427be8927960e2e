/*
 * Base of the app's view models. It builds the repository named by the first type argument, and
 * its launch runs a request off the main thread and hands back the outcome. commonReceivePoint
 * saves the balance it is given and shows a receive dialog. The dialog's first action redeems
 * doubleSecret through the repository; the balance that answer carries is saved and shown in a
 * second dialog with isDouble false.
 */
package com.jallenia.videoduoduo.ui.base

import android.app.Activity
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.util.AdConfigHolder
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.UserSession
import toast.ToastUtil

open class BaseViewModel<R : BaseRepository<*>> : ViewModel() {


    /**
     * Built on first use through R's no-argument constructor, so every repository class needs one.
     */
    val mRepository: R by lazy {
        AdConfigHolder.getClazz<R>(this).getDeclaredConstructor().newInstance()
    }


    /**
     * 通用发放接口
     */
    fun commonReceivePoint(
        activity: Activity?,
        doubleSecret: String,
        isDouble: Boolean,
        type: Int,
        point: Int,
        money: Float,
        receivePoint: Int = 0,
        isHot: Boolean = false
    ) {
        // The balance is saved before the dialog opens, so the session holds point and money even
        // if the redeem is never sent.
        val userInfo = UserSession.getLoginInfo()
        userInfo?.point = point
        userInfo?.money = money
        if (userInfo != null) {
            UserSession.saveLoginInfo(userInfo)
        }

        // 计算显示的金币数量
            val goldCount = if (type == 0 && receivePoint == 0) {
                // Only type 0 with no receivePoint shows the default of 10; type 0 with 25 shows
                // 25, and type 2 with 0 shows 0.
                10
            } else {
                receivePoint
            }

        if (activity == null) {
            ToastUtil.show("当前网络不稳定，请重新操作")
            return
        }

        DialogHelper.showReceiveDialog(
            activity,
            isDouble,
            type,
            point,
            money, goldCount,
            {
                // Sent only when the dialog invokes this action.
                launch(request = {
                    mRepository.receivePoints(doubleSecret)
                }, onSuccess = {
                    if (it is Result.Success) {
                        // The redeem answer's balance replaces the one saved above.
                        userInfo?.point = it.data.point
                        userInfo?.money = it.data.money
                        if (userInfo != null) {
                            UserSession.saveLoginInfo(userInfo)
                        }
                        if (activity == null) {
                            ToastUtil.show("当前网络不稳定，请重新操作")
                            return@launch
                        }
                        if (userInfo != null) {
                            DialogHelper.showReceiveDialog(
                                activity, false, type, userInfo.point, userInfo.money
                            )
                        }
                    }
                })
            },
            {})
    }

    fun <T> launch(
        request: suspend () -> T,
        onSuccess: suspend (T) -> Unit = {},
        onFail: suspend (Throwable) -> Unit = {}
    ): Job {
        // request runs on Dispatchers.IO; onSuccess and onFail run back on the main thread, and
        // the job ends when the view model is cleared.
        return viewModelScope.launch {
            kotlin.runCatching {
                withContext(Dispatchers.IO) {
                    request()
                }
            }.onSuccess {
                onSuccess(it)
            }.onFailure {
                // Each failure is logged with its stack trace before onFail, which does nothing by
                // default.
                LogUtil.log(Log.getStackTraceString(it))
                onFail(it)
            }
        }
    }
}

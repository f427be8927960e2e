package com.jallenia.videoduoduo.model

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.jallenia.videoduoduo.bean.GetLuckBean
import com.jallenia.videoduoduo.bean.LuckBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.net.BaseResponse
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.util.LogUtil
import kotlinx.coroutines.launch
import session.UserSession
import toast.ToastUtil

/**
 * The lucky wheel's server calls (wheel type 1). Each runs in the screen's lifecycle, so an answer
 * that comes after the screen closed is dropped; a refusal is shown as a toast.
 */
class LuckFragmentPresenter {

    fun getTurntableData(activity: Activity, onSuccess: (LuckBean) -> Unit) =
        request(activity, { api.getTurntableData(LUCK_WHEEL) }, onSuccess = onSuccess)

    fun getFetchLuck(activity: Activity, onSuccess: (GetLuckBean) -> Unit) =
        request(activity, { api.luckDraw(LUCK_WHEEL) }) {
            // The balance shown elsewhere follows the draw's answer.
            UserSession.getLoginInfo()?.let { info ->
                info.point = it.point
                info.money = it.money.toFloatOrNull() ?: info.money
                UserSession.saveLoginInfo(info)
            }
            onSuccess(it)
        }

    /** Signs in for the new day; "already signed" is no failure here. */
    fun startSign(activity: Activity, onSuccess: (ReceiveGoldData) -> Unit) =
        request(activity, { api.signIn(1) }, quiet = true, onSuccess = onSuccess)

    private fun <T> request(
        activity: Activity,
        call: suspend () -> BaseResponse<T>,
        quiet: Boolean = false,
        onSuccess: (T) -> Unit
    ) {
        (activity as ComponentActivity).lifecycleScope.launch {
            when (val result = runCatching { execute(call) }.getOrElse { Result.Failure("当前网络不稳定，请重新操作") }) {
                is Result.Success -> onSuccess(result.data)
                is Result.Failure -> if (quiet) LogUtil.log(result.errorMsg) else ToastUtil.show(result.errorMsg)
            }
        }
    }

    private companion object {
        const val LUCK_WHEEL = 1
    }
}

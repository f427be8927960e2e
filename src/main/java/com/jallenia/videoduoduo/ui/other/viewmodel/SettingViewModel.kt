/*
 * Backs the settings screen. Each action runs a request through launch and acts only on
 * Result.Success, so a failure leaves all state untouched. The balance is stored in the shared
 * PointHolder and mirrored into LiveData. Logout and unregister both end by setting loggedOut and
 * posting LoginSuccessEvent(-1).
 */
package com.jallenia.videoduoduo.ui.other.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.bean.PointInfoBean
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.jallenia.videoduoduo.util.MMKVUtil
import session.UserSession
import event.LoginSuccessEvent
import org.greenrobot.eventbus.EventBus
import com.jallenia.videoduoduo.util.DouyinConfig
import com.jallenia.videoduoduo.util.PointHolder

class SettingViewModel : BaseViewModel<BaseRepository<*>>() {

    /**
     * Set to true after a successful logout or unregister, and never reset to false here.
     */
    val loggedOut = MutableLiveData<Boolean>()
    val pointInfo = MutableLiveData<PointInfoBean>()

    fun getPointInfo() {
        launch(
            request = { fetchPointInfoRequest() },
            handleResult = { result ->
                if (result is Result.Success) {
                    // Stores the bean first so the LiveData carries the same value as
                    // PointHolder. Failed results leave both unchanged.
                    PointHolder.pointInfo = result.data
                    // After this line the LiveData and PointHolder.pointInfo hold the same object,
                    // so later in-place edits to PointHolder.pointInfo change the LiveData's value
                    // without notifying observers.
                    pointInfo.value =
                        PointHolder.pointInfo
                }
            }
        )
    }

    /**
     * Sends the code and the SDK client id as realChannel. On success it saves the session, stores
     * continuityDays as the pending points and copies point into the held balance, then calls
     * onSuccess.
     */
    fun loginByWeChat(
        code: String,
        onSuccess: () -> Unit
    ) {
        launch(
            handleResult = { result ->
                if (result is Result.Success) {
                    UserSession.saveLoginInfo(result.data)
                    PointHolder.pendingPoint = result.data.continuityDays
                    // This edits the existing bean in place, so pointInfo observers are not
                    // notified.
                    PointHolder.pointInfo.point = result.data.point
                    onSuccess.invoke()
                }
            },
            request = {
                val paramsMap = HashMap<String, Any>().apply {
                    put("code", code)
                    put("realChannel", DouyinConfig.sdkClientId)
                }
                execute { wechatLoginRequest(paramsMap) }
            })
    }

    fun logout() {
        launch(
            request = { logoutRequest() },
            handleResult = { result ->
                if (result is Result.Success) {
                    // The logout response carries login info that replaces the stored session, as
                    // LogoutResultHandler does.
                    UserSession.saveLoginInfo(result.data)

                    // The event is posted after saving, so subscribers that read UserSession see
                    // the new info.
                    EventBus.getDefault().post(LoginSuccessEvent(-1))
                    loggedOut.value = true
                }
            })
    }

    fun unregister() {
        launch(
            request = { unregisterRequest() },
            handleResult = { result ->
                if (result is Result.Success) {
                    loggedOut.value = true
                    // These stored keys are removed one by one before the event is posted.
                    MMKVUtil.mmkv.removeValueForKey("login_info")
                    MMKVUtil.mmkv.removeValueForKey("token")
                    MMKVUtil.mmkv.removeValueForKey("bind_mobile")
                    MMKVUtil.mmkv.removeValueForKey("bind_wx")
                    MMKVUtil.mmkv.removeValueForKey("isFilterPoint")
                    // Screens refresh as after a logout; the deleted account's session is gone.
                    EventBus.getDefault().post(LoginSuccessEvent(-1))
                }
            })
    }

    /** The signed-in user and the balance, as the mine tab shows them. */
    val userInfoData = MutableLiveData<LoginInfoBean?>()
    val pointInfoData: LiveData<PointInfoBean> get() = pointInfo

    /** Reloads the user from the session and the balance from the server. */
    fun requestData() {
        // This is read synchronously, while the balance arrives later through getPointInfo's
        // callback.
        userInfoData.value = UserSession.getLoginInfo()
        getPointInfo()
    }

    fun fetchPointInfo() = getPointInfo()

    /**
     * fetchPointInfo and wechatLogin only forward to getPointInfo and loginByWeChat. The private
     * launch overload passes an empty lambda as the third argument.
     */
    fun wechatLogin(code: String, onSuccess: () -> Unit) = loginByWeChat(code, onSuccess)

    /** launch under the parameter names the calls above use. */
    private fun <T> launch(request: suspend () -> T, handleResult: suspend (T) -> Unit) =
        launch(request, handleResult, {})
}

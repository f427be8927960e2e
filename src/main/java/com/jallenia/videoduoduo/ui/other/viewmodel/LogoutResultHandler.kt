/*
 * Handles the result of a logout request: on success it saves the returned login info to
 * UserSession, posts LoginSuccessEvent(-1), then runs onSuccess; failures do nothing.
 */
package com.jallenia.videoduoduo.ui.other.viewmodel

import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.net.Result
import session.UserSession
import event.LoginSuccessEvent
import org.greenrobot.eventbus.EventBus

internal class LogoutResultHandler(
    private val onSuccess: () -> Unit
) {
    fun invokeResult(result: Result<LoginInfoBean>) {
        if (result is Result.Success) {
            UserSession.saveLoginInfo(result.data)
            EventBus.getDefault().post(LoginSuccessEvent(-1))
            onSuccess.invoke()
        }
    }

}

package com.jallenia.videoduoduo.ui.other.viewmodel

import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.jallenia.videoduoduo.util.MMKVUtil
import toast.ToastUtil

/** Logout and unregister of UserInfoActivity; onSuccess runs once the server has done it. */
class UserViewModel : BaseViewModel<BaseRepository<*>>() {

    fun logout(onSuccess: () -> Unit) {
        launch({ logoutRequest() }, { result ->
            LogoutResultHandler(onSuccess).invokeResult(result)
            if (result is Result.Failure) ToastUtil.show(result.errorMsg)
        }, { ToastUtil.show("当前网络不稳定，请重新操作") })
    }

    fun unregister(onSuccess: () -> Unit) {
        launch({ unregisterRequest() }, { result ->
            if (result is Result.Success) {
                // The same keys as SettingViewModel.unregister: the deleted account leaves no
                // session behind.
                listOf("login_info", "token", "bind_mobile", "bind_wx", "isFilterPoint").forEach {
                    MMKVUtil.mmkv.removeValueForKey(it)
                }
                onSuccess()
            } else if (result is Result.Failure) {
                ToastUtil.show(result.errorMsg)
            }
        }, { ToastUtil.show("当前网络不稳定，请重新操作") })
    }
}

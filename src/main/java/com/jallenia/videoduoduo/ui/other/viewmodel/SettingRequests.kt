package com.jallenia.videoduoduo.ui.other.viewmodel

import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.bean.PointInfoBean
import com.jallenia.videoduoduo.net.BaseResponse
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.util.MMKVUtil

// The server calls of SettingViewModel.

suspend fun fetchPointInfoRequest(): Result<PointInfoBean> = execute { api.getPointInfo(1) }

/** Screens tell a WeChat-bound account from a guest by "bind_wx". */
suspend fun wechatLoginRequest(params: HashMap<String, Any>): BaseResponse<LoginInfoBean> =
    api.loginByWeChat(params.mapValuesTo(HashMap()) { it.value.toString() }).also {
        if (it.code == 200) MMKVUtil.put("bind_wx", 1)
    }

/** The server answers a new guest account; its token signs the next requests. */
suspend fun logoutRequest(): Result<LoginInfoBean> = execute { api.logout() }.also {
    if (it is Result.Success) {
        MMKVUtil.put("token", it.data.token)
        MMKVUtil.put("bind_wx", 0)
    }
}

suspend fun unregisterRequest(): Result<Any?> = execute { api.unregister() }

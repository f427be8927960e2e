package com.jallenia.videoduoduo.ui.other.viewmodel

import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.bean.PointInfoBean
import com.jallenia.videoduoduo.net.BaseResponse
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.util.MMKVUtil

// The account calls of the settings and user screens' view models. Screens tell a WeChat-bound
// account from a guest by "bind_wx", so the calls that change the binding keep it.

suspend fun fetchPointInfoRequest(): Result<PointInfoBean> = execute { api.getPointInfo(1) }

suspend fun wechatLoginRequest(params: HashMap<String, Any>): BaseResponse<LoginInfoBean> =
    api.loginByWeChat(HashMap(params.mapValues { it.value.toString() })).also {
        if (it.code == 200) MMKVUtil.put("bind_wx", 1)
    }

suspend fun logoutRequest(): Result<LoginInfoBean> = execute { api.logout() }.also {
    if (it is Result.Success) {
        MMKVUtil.put("bind_wx", 0)
        MMKVUtil.put("bind_mobile", 0)
    }
}

suspend fun unregisterRequest(): Result<Any?> = execute { api.unregister() }

package com.jallenia.videoduoduo.ui.other.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import toast.ToastUtil

/** FeedbackActivity's form: what it says and a phone number to answer on. */
class FeedbackViewModel : BaseViewModel<BaseRepository<*>>() {
    var content = ""
    var phone = ""

    /** Set once the server has taken the feedback. */
    val submitResult = MutableLiveData<Boolean>()

    fun submit() {
        // The screen's button only looks disabled, so the form is checked here.
        if (content.isBlank()) return ToastUtil.show("请输入反馈内容")
        if (!phone.matches(Regex("1\\d{10}"))) return ToastUtil.show("请输入正确的手机号")
        launch({ execute { api.feedback(content, phone) } }, { result ->
            when (result) {
                is Result.Success -> submitResult.value = true
                is Result.Failure -> ToastUtil.show(result.errorMsg)
            }
        }, { ToastUtil.show("当前网络不稳定，请重新操作") })
    }
}

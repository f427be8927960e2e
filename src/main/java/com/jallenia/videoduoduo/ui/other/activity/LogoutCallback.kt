/*
 * After logout, shows a 已成功退出登录 notice whose dismissal runs LogoutDismissAction for the user info
 * screen.
 */
package com.jallenia.videoduoduo.ui.other.activity

import com.jallenia.videoduoduo.util.DialogHelper

/**
 * 退出登录回调
 */
class LogoutCallback(private val activity: UserInfoActivity) : () -> Unit {
    override fun invoke() {
        DialogHelper.show(activity, "已成功退出登录", LogoutDismissAction(activity))
    }
}

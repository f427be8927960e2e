/*
 * After unregistering, shows a 注销成功 notice whose dismissal runs UnregisterDismissAction on the
 * user info screen.
 */
package com.jallenia.videoduoduo.ui.other.activity

import com.jallenia.videoduoduo.util.DialogHelper

/**
 * 注销回调
 */
class UnregisterCallback(private val activity: UserInfoActivity) : () -> Unit {
    override fun invoke() {
        DialogHelper.show(activity, "注销成功", UnregisterDismissAction(activity))
    }
}

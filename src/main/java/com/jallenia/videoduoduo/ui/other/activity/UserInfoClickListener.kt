/*
 * On click, asks UserInfoActivity's user to confirm unregistering the account;
 * unregisterConfirmAction is called when the dialog is built, and its result becomes the confirm
 * action.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.view.View
import com.jallenia.videoduoduo.util.DialogHelper

/**
 * 用户个人信息页面按钮点击监听器封装
 */
class UserInfoClickListener(
    private val activity: UserInfoActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        DialogHelper.showConfirmDialog(
            activity,
            "是否注销该账户？",
            activity.unregisterConfirmAction()
        )
    }
}

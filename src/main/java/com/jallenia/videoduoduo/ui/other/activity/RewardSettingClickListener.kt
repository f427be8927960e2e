/*
 * On click, shows the account-unregister confirmation for RewardSettingActivity. It passes the
 * activity's confirm action as a property value and its cancel action as the result of a method
 * called when the dialog is built.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.view.View
import com.jallenia.videoduoduo.util.DialogHelper

/**
 * 奖励设置页面按钮点击监听器封装
 */
class RewardSettingClickListener(
    private val activity: RewardSettingActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        DialogHelper.currentDialog(
            activity,
            "注销账号同时删除所有数据，是否确定？",
            "",
            activity.unregisterConfirmAction,
            activity.unregisterCancelAction()
        )
    }
}

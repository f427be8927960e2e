/*
 * Handles two button clicks for BaseActivity subclasses: code 0 shows the account-unregister
 * confirmation on SettingActivity, and every other code closes FeedbackActivity.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.view.View
import com.jallenia.videoduoduo.util.DialogHelper

/**
 * 页面按钮通用点击监听器封装
 */
class BaseActivityClickListener(
    private val activity: com.jallenia.videoduoduo.ad.base.BaseActivity<*, *>,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                val settingAct = activity as SettingActivity
                // The confirm action is passed as a property value, while the cancel action comes
                // from a method call made when the dialog is built; the third argument is an empty
                // string.
                DialogHelper.currentDialog(
                    settingAct,
                    "注销账号同时删除所有数据，是否确定？",
                    "",
                    settingAct.unregisterConfirmAction,
                    settingAct.unregisterCancelAction()
                )
            }
            else -> {
                val feedbackAct = activity as FeedbackActivity
                feedbackAct.finish()
            }
        }
    }
}

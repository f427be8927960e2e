/*
 * Handles two button clicks for activities that share the AdBaseActivity base: code 0 asks
 * UserInfoActivity's user to confirm logout, and every other code closes LuckActivity.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.view.View
import com.jallenia.videoduoduo.util.DialogHelper

/**
 * 页面按钮通用点击监听器封装
 */
class AdActivityClickListener(
    private val activity: com.jallenia.videoduoduo.ad.base.AdBaseActivity<*, *>,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                val userInfoAct = activity as UserInfoActivity
                // logoutConfirmAction is called now, when the dialog is built, and its result is
                // passed as the confirm action.
                DialogHelper.showConfirmDialog(
                    userInfoAct,
                    "是否退出账号？",
                    userInfoAct.logoutConfirmAction()
                )
            }
            else -> {
                val luckAct = activity as LuckActivity
                luckAct.finish()
            }
        }
    }
}

/*
 * Ignores its Int argument and shows a tip dialog wired to SignRuleConfirmAction and
 * SignRuleCancelAction.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import com.jallenia.videoduoduo.util.DialogHelper

/**
 * 提示完整观看视频后才能抽奖
 */
class SignRuleDialogAction(private val activity: SignActivity) : (Int) -> Unit {
    override fun invoke(type: Int) {
        DialogHelper.showTipDialog(activity, "完整观看视频后即可抽奖", "确定", SignRuleConfirmAction, SignRuleCancelAction)
    }
}

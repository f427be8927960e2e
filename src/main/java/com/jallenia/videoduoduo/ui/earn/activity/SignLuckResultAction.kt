/*
 * Ends a draw by setting sign_today, so refreshLuckState locks the wheel, and clears isDrawing. It
 * then shows the reward dialog with point, money as a float with a yuan suffix, and receivePoint.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import com.jallenia.videoduoduo.bean.GetLuckBean
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.MMKVUtil

// 动画结束时弹出抽奖结果

class SignLuckResultAction(private val activity: SignActivity, private val bean: GetLuckBean) :
    () -> Unit {
    override fun invoke() {
        MMKVUtil.put("sign_today", true)
        activity.isDrawing = false
        DialogHelper.showLuckRewardDialog(activity, bean.point, "${bean.money.toFloat()}元", bean.receivePoint, SignLuckRewardAction(activity = activity))
    }
}

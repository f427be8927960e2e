package com.jallenia.videoduoduo.ui.other.activity

import com.jallenia.videoduoduo.bean.GetLuckBean
import com.jallenia.videoduoduo.util.DialogHelper

/**
 * Runs when the wheel stops on the drawn cell: the chances and countdown are redrawn, then the
 * prize is shown, gold with the new balance or the phone fragments collected so far.
 */
internal class LuckDrawEndCallback(private val activity: LuckActivity, private val bean: GetLuckBean) : () -> Unit {
    override fun invoke() {
        // While the next chance is counted down no draw is available, as the server says.
        if (bean.timeSlot > 0) activity.luckData?.remainNumber = 0
        activity.updateUi(activity)
        if (bean.receivePoint > 0) {
            DialogHelper.showReceiveDialog(
                activity, false, 0, bean.point, bean.money.toFloatOrNull() ?: 0f, bean.receivePoint
            )
        } else {
            DialogHelper.showTipDialog(activity, "恭喜获得手机碎片，已集齐${bean.mobileFragment}/100")
        }
    }
}

/*
 * Click handler for the daily-task entry once its chances are gone. It only shows the fixed
 * used-up tips dialog, with no confirm listener.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.view.View
import com.jallenia.videoduoduo.util.DialogHelper

class DayTaskUsedUpTipClick (
    val fragment: HotVideoEarnFragment2
): (View) -> Unit {
    override fun invoke(view: View) {
        DialogHelper.showTipsDialog(
            context = fragment.requireActivity(),
            message = "今日机会已用完\n" + "请明天再来参加哦~",
            confirmListener = null
        )
    }
}

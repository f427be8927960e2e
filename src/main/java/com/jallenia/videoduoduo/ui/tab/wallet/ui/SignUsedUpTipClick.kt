/*
 * Click handler for the sign-in entry after its daily chances are used up. It shows the same fixed
 * tips dialog as the other used-up handlers, without a confirm listener.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.view.View
import com.jallenia.videoduoduo.util.DialogHelper

class SignUsedUpTipClick : (View) -> Unit {
    val fragment: HotVideoEarnFragment2
    constructor (fragment: HotVideoEarnFragment2) {
        this.fragment = fragment
    }
    override fun invoke(v: View) {
        DialogHelper.showTipsDialog(
            context = fragment.requireActivity(),
            message = "今日机会已用完\n" + "请明天再来参加哦~",
            confirmListener = null
        )
    }
}

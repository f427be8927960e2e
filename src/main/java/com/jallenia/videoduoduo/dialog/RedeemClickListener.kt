package com.jallenia.videoduoduo.dialog

import android.view.View
import com.jallenia.videoduoduo.ui.other.activity.LuckActivity
import com.jallenia.videoduoduo.util.DialogHelper

/**
 * Redeem buttons. Type 1 is the lucky wheel's: 100 phone fragments are exchanged for a phone,
 * which customer service arranges; short of that, the count still needed is shown.
 */
class RedeemClickListener(private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (type != 1) return
        val activity = v.context as LuckActivity
        val fragments = activity.luckData?.mobileFragment ?: 0
        DialogHelper.showTipDialog(
            activity,
            if (fragments < FULL) "已集齐$fragments/${FULL}个手机碎片，再集${FULL - fragments}个即可兑换华为P50一台"
            else "手机碎片已集齐，请联系客服兑换华为P50"
        )
    }

    private companion object {
        const val FULL = 100
    }
}

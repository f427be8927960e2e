/*
 * Handles gold from unlocking cash. It marks the gold as account type 3 and saves a gold record.
 * It then shows the receive-gold dialog, closing back into the fragment through
 * GetGoldDialogCallback.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.util.DialogHelper

class UnlockCashGoldCallback(
    private val fragment: HotVideoEarnFragment2,
) : (ReceiveGoldData) -> Unit {
    override fun invoke(goldInfo: ReceiveGoldData) {
        goldInfo.accountType = 3
        GoldRecordBean().saveGoldRecord(goldInfo)
        // requireActivity throws if the fragment is detached, and the cast needs an AdBaseActivity
        // host.
        DialogHelper.showReceiveGoldDialog(
            activity = fragment.requireActivity() as AdBaseActivity<*, *>,
            goldData = goldInfo,
            closeCallback = GetGoldDialogCallback(fragment)
        )
    }
}

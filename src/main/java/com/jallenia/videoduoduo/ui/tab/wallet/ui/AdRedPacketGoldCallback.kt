/*
 * Handles gold received from the ad red packet. It tags the gold with account type 5 and saves a
 * gold record. It then shows the receive-gold dialog, whose close callback returns to the same
 * fragment.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.util.DialogHelper

class AdRedPacketGoldCallback : (ReceiveGoldData) -> Unit {
    val fragment: HotVideoEarnFragment2
    constructor (fragment: HotVideoEarnFragment2) {
        this.fragment = fragment
    }
    override fun invoke(goldInfo: ReceiveGoldData) {
        goldInfo.accountType = 5
        GoldRecordBean().saveGoldRecord(goldInfo)
        // requireActivity throws if the fragment is detached, and the cast throws unless the host
        // is an AdBaseActivity.
        DialogHelper.showReceiveGoldDialog(
            activity = fragment.requireActivity() as AdBaseActivity<*, *>, goldData = goldInfo,
            closeCallback = GetGoldDialogCallback(fragment)
        )
    }

}

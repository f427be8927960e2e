/*
 * Runs once the view model confirms a medal claim: it sets receiveStatus to 1, redraws that grid
 * cell, then opens the gold dialog with the result.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import com.jallenia.videoduoduo.bean.MedalBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.ui.tab.wallet.adpater.MedalAdapter

internal class ReceiveMedalCallback(
    private val bean: MedalBean,
    private val adapter: MedalAdapter,
    private val position: Int,
    private val activity: MedalActivity
) : (ReceiveGoldData) -> Unit {
    override fun invoke(data: ReceiveGoldData) {
        bean.receiveStatus = 1
        adapter.notifyItemChanged(position)
        activity.showGetGoldDialog(data)
    }
}

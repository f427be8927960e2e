/*
 * Reopens the gold dialog with the data returned by a doubling request.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import com.jallenia.videoduoduo.bean.ReceiveGoldData

internal class ShowGetGoldCallback(private val activity: MedalActivity) : (ReceiveGoldData) -> Unit {
    override fun invoke(data: ReceiveGoldData) {
        activity.showGetGoldDialog(data)
    }
}

/*
 * A tap stores its position as the activity's selected index, rebinds the tiers, then updates the
 * withdraw button from the item the shared ref holds at that moment.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.view.View

import com.jallenia.videoduoduo.bean.WithdrawItem

import kotlin.jvm.internal.Ref

class WithdrawItemClickListener(
        private val activity: WithdrawActivity,
        private val position: Int,
        private val items: ArrayList<WithdrawItem>,
        private val currentData: Ref.ObjectRef<WithdrawItem>
) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.selectedIndex = position
        activity.bindWithdrawItems(items)
        activity.updateWithdrawButton(currentData.element)
    }
}

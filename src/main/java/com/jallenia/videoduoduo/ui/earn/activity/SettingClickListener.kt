/*
 * Click handler that chooses an action on target by kind, casting target to the type that kind
 * needs: finishing or launching screens, logging out through a view model, dismissing a
 * LoadingDialog, or re-clicking a TextView. A mismatched target throws ClassCastException on
 * click, and unknown kinds are ignored.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.jallenia.videoduoduo.ui.other.activity.FeedbackActivity
import com.jallenia.videoduoduo.ui.other.activity.SettingActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.HotVideoEarnFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.RewardCenterActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.Wallet3Fragment
import dialogs.LoadingDialog

class SettingClickListener(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                target as StepActivity
                target.finish()
            }
            1 -> {
                target as SettingActivity
                target.startActivity(Intent(target, FeedbackActivity::class.java))
            }
            2 -> {
                target as HotVideoEarnFragment
                target.startActivity(
                    Intent(target.requireContext(), SettingActivity::class.java)
                )
            }
            3 -> {
                target as RewardCenterActivity
                target.finish()
            }
            4 -> {
                target as Wallet3Fragment
                target.mViewModel.logout()
            }
            5->{
                // Kind 5 is wired to the confirm button of the intro dialog built in
                // MenuActionClickListener kind 1, where target is that same dialog.
                target as LoadingDialog
                target.dismiss()
            }
            6->{
                target as TextView
                target.performClick()
            }
        }
    }
}

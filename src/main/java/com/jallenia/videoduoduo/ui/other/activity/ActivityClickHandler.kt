/*
 * Routes a view click to one of five screen actions chosen by type, casting target to the class
 * that type expects. Types 0, 2 and 4 start another screen from an activity or fragment, 1 asks
 * SettingActivity's view model to log out, and 3 hands the click to
 * RewardCenterActivity.onRewardClick.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.content.Intent
import android.view.View
import com.jallenia.videoduoduo.teenage.TeenageActivity
import com.jallenia.videoduoduo.ui.tab.homepage.ShortVideoFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.NovelActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.RewardCenterActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WalletCurrentGoldFragment

/**
 * Shared click listener keyed by type. Type 1 is the SettingActivity logout row.
 */
class ActivityClickHandler(val type: Int, val target: Any)  : View.OnClickListener {

    override fun onClick(v: View) {
        // A type outside 0 to 4 does nothing, and a target of the wrong class for its type throws
        // ClassCastException on click.
        when (type) {
            0 -> {
                val activity = target as AboutActivity
                activity.startActivity(Intent(activity, TeenageActivity::class.java))
            }
            1 -> (target as SettingActivity).mViewModel.logout()
            2 -> {
                val fragment = target as ShortVideoFragment
                fragment.startActivity(Intent(fragment.requireContext(), NovelActivity::class.java))
            }
            3 -> (target as RewardCenterActivity).onRewardClick()
            4 -> {
                val fragment = target as WalletCurrentGoldFragment
                fragment.startActivity(Intent(fragment.requireContext(), FeedbackActivity::class.java))
            }
        }
    }

    /**
     * Always builds a type 3 handler bound to the reward center activity.
     */
    constructor(activity: RewardCenterActivity, variant: Int) : this(3, activity)

}

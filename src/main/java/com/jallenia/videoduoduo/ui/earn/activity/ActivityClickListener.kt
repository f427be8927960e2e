/*
 * Click handler whose integer kind picks the action to run on target, casting target to the screen
 * type for that kind; a mismatched pair throws ClassCastException on click, and other kinds do
 * nothing.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.view.View
import com.jallenia.videoduoduo.ui.other.activity.RewardSettingActivity
import com.jallenia.videoduoduo.ui.tab.guagua.GuaGuaDetailActivity

class ActivityClickListener(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                target as RewardSignActivity
                target.finish()
            }
            1 -> {
                target as RewardSettingActivity
                target.mViewModel.logout()
            }
            2 -> {
                target as GuaGuaDetailActivity
                target.onBackPressed()
            }
        }
    }
}

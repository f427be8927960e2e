/*
 * Red-rain entry click. It reads the stored reward-video count; below 5 it plays another reward
 * ad, and otherwise it opens RemoveRedActivity.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.content.Intent
import android.view.View
import com.jallenia.videoduoduo.ui.earn.activity.RemoveRedActivity
import com.jallenia.videoduoduo.util.MMKVUtil

class RedRainEntryClick (
    val fragment: HotVideoEarnFragment2
): (View) -> Unit {
    override fun invoke(view: View) {
        // 0 is passed as the default, and the as Int cast throws if the returned value is not an
        // Int.
        val rewardVideoTimes = MMKVUtil.get("RewardVideoTimes", 0) as Int
        // 激励视频不足5次时继续看视频
        if (rewardVideoTimes < 5) {
            // Only counts 0 to 4 reach this branch; exactly 5 or more goes to the activity.
            fragment.seeVideoRewardAd(RedRainRewardCallback(fragment))
        } else {
            val intent = Intent(fragment.requireContext(), RemoveRedActivity::class.java)
            fragment.startActivity(intent)
        }
    }
}

/*
 * On click, checks the stored RewardVideoTimes count. Below 5, it starts a rewarded video through
 * the host activity with a RedCardRewardAction wrapping a RedCardPaidCallback for the fragment.
 * From 5 upward, it opens RemoveRedActivity instead.
 */
package com.jallenia.videoduoduo.ui.tab.homepage

import android.content.Intent
import android.view.View

import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.ui.earn.activity.RemoveRedActivity
import com.jallenia.videoduoduo.util.MMKVUtil

class ShortVideoRewardClickListener(private val fragment : ShortVideoFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val rewardVideoTimes = MMKVUtil.get("RewardVideoTimes", 0) as Int
        if (rewardVideoTimes < 5){
            // The host activity must be an AdBaseActivity, or this cast throws ClassCastException.
            val activity = fragment.requireActivity() as AdBaseActivity<*, *>
            activity.startRewardVideoAd(RedCardRewardAction(RedCardPaidCallback(fragment)))
        }else{
            fragment.startActivity(Intent(fragment.requireContext(), RemoveRedActivity::class.java))
        }
    }
}

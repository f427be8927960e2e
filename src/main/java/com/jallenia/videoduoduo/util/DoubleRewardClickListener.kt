/*
 * On click, starts a rewarded video ad from the fragment's activity. When that ad reports back, it
 * runs onReward and then dismisses the dialog.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.view.View
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.ui.base.BaseFragment

/**
 * 双倍奖励点击监听器
 *
 * @param fragment 所在的Fragment实例
 * @param onReward 奖励领取成功后的回调
 * @param dialog 当前对话框实例
 */

class DoubleRewardClickListener(
    private val fragment: BaseFragment<*, *>,
    private val onReward: () -> Unit,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Throws if the fragment is detached or its activity is not an AdBaseActivity.
        val activity = fragment.requireActivity() as AdBaseActivity<*, *>
        // 其余参数使用默认值，仅传入奖励回调
        activity.startRewardVideoAd(callback = {
            onReward.invoke()
            dialog.dismiss()
        })
    }
}

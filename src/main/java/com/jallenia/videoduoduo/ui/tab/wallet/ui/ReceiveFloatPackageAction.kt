/*
 * As a no-argument function, claims a floating red packet on the earn page. The client picks a
 * random point amount, applies a discount, and sends it along with a limit callback. On success it
 * records the time for the tapped packet, relabels the view, shows the gold dialog, and runs the
 * limit action when the server reports no further receive.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.widget.TextView
import com.jallenia.videoduoduo.util.DateTimeHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PointUtils

/**
 * 领悬浮红包
 */
internal class ReceiveFloatPackageAction(
    private val fragment: EarnFragment,
    private val floatView: TextView
) : () -> Unit {
    override fun invoke() {
        // Math.random() is in [0, 1), so after truncation the amount is 1500 to 1999; for example,
        // 0.37 gives 1500 + 185 = 1685.
        val points = (1500 + 500 * Math.random()).toInt()
        // Only the discounted amount is sent to the server; the raw value is not used again.
        val pointsDiscount = PointUtils.applyPointDiscount(points, 6)
        val onReceiveLimit = ReceiveLimitAction(fragment)
        fragment.mViewModel.receiveFloatPackagePoint(
            pointsDiscount,
            ReceiveLimitCallback(onReceiveLimit),
            { bean ->
                // 按领取的悬浮红包记录领取时间和冷却时间
                when (floatView) {
                    fragment.mDataBinding.floatPackageA -> {
                        MMKVUtil.put("float_package_last_receive_time_a", System.currentTimeMillis())
                        MMKVUtil.put("float_package_cool_down_time_a", 600L)
                    }
                    fragment.mDataBinding.floatPackageB -> {
                        MMKVUtil.put("float_package_last_receive_time_b", System.currentTimeMillis())
                        MMKVUtil.put("float_package_cool_down_time_b", 600L)
                    }
                    fragment.mDataBinding.floatPackageC -> {
                        MMKVUtil.put("FLOAT_PACKAGE_LAST_RECEIVE_TIME_c", System.currentTimeMillis())
                        MMKVUtil.put("float_package_cool_down_time_c", 600L)
                    }
                }
                floatView.text = "看视频${DateTimeHelper.DurationFormatter.formatDuration(600L)}"
                EarnFragment.showGetGoldDialog(fragment, bean.pointInfo)
                // This is the same ReceiveLimitAction instance that the limit callback wraps, so a
                // final successful claim and a rejected claim both end in the same handling.
                if (!bean.nextReceive) {
                    onReceiveLimit()
                }
            }
        )
    }
}

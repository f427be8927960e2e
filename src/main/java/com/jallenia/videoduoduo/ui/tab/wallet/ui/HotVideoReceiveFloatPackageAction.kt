/*
 * As a no-argument function, claims the floating red packet shown by one TextView on the hot-video
 * earn page. The view's id picks the packet type sent to the view model. On success it stores the
 * receive time and cool-down for that packet in MMKV, relabels the view with the cool-down, and
 * shows the gold dialog.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.widget.TextView
import com.jallenia.videoduoduo.util.DateTimeHelper
import com.jallenia.videoduoduo.util.MMKVUtil

internal class HotVideoReceiveFloatPackageAction(
    private val fragment: HotVideoEarnFragment,
    private val floatView: TextView
) : () -> Unit {
    override fun invoke() {
        // One limit action is shared by the server-side limit callback and the success path below,
        // so both react to the limit in the same way.
        val onReceiveLimit = HotVideoReceiveLimitAction(fragment)
        fragment.mViewModel.receiveFloatPackagePoint(
            // The server counts cool-down and the day's limit per packet (1-3); it sets the gold.
            FloatPackageStore.type(floatView.id),
            HotVideoReceiveLimitCallback(onReceiveLimit),
            { bean ->
                // 按领取的悬浮红包记录领取时间和冷却时间
                when (floatView) {
                    // The views are matched by equality against the three bound views; any other
                    // view stores nothing but is still relabeled and still triggers the dialog.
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
                HotVideoEarnFragment.showGetGoldDialog(bean.pointInfo, fragment)
                // A successful claim can still be the last one allowed, so the limit action also
                // runs here.
                if (!bean.nextReceive) {
                    onReceiveLimit()
                }
            }
        )
    }
}

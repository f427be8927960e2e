/*
 * Runs after a float packet claim succeeds. floatView is compared with the fragment's three packet
 * views to choose which a, b or c keys get the receive time and cooldown. It then relabels the
 * view with the formatted cooldown and shows the gold dialog. A view that matches none of the
 * three still gets the label and dialog, but nothing is stored.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.widget.TextView
import com.jallenia.videoduoduo.bean.LimitReceivePointBean
import com.jallenia.videoduoduo.util.DateTimeHelper.DurationFormatter
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.DateTimeHelper

/**
 * 领取悬浮红包积分回调
 */
class FloatPackageResultCallback(
    private val floatView: TextView,
    private val fragment: WalletFragment,
    private val onReceiveLimit: () -> Unit
) : (LimitReceivePointBean) -> Unit {
    override fun invoke(data: LimitReceivePointBean) {
        // The cooldown is 10 * 60 = 600. It is stored per package and also formatted into the
        // label.
        val coolDownTime = 10 * 60L
        // 保存最后领取时间
        if (floatView == fragment.mDataBinding.tvFloatPackageA) {
            // The receive time is now. The cooldown is stored beside it, so a reader can tell when
            // the packet opens again.
            MMKVUtil.put("float_package_last_receive_time_a", System.currentTimeMillis())
            MMKVUtil.put("float_package_cool_down_time_a",coolDownTime)
        } else if (floatView == fragment.mDataBinding.tvFloatPackageB) {
            MMKVUtil.put("float_package_last_receive_time_b", System.currentTimeMillis())
            MMKVUtil.put("float_package_cool_down_time_b",coolDownTime)
        } else if (floatView == fragment.mDataBinding.tvFloatPackageC) {
            // This key's spelling differs from the a and b keys; FloatPackageStore.startCoolDown
            // writes the same spelling, so any reader must use it exactly.
            MMKVUtil.put("FLOAT_PACKAGE_LAST_RECEIVE_TIME_c", System.currentTimeMillis())
            MMKVUtil.put("float_package_cool_down_time_c",coolDownTime)
        }

        floatView.text = "看视频"+(DurationFormatter.formatDuration(coolDownTime).toString())

        fragment.showGetGoldDialog(data.pointInfo)

        // The reward dialog is always shown first, even when this was the last allowed claim.
        if (!data.nextReceive) {
            // 已不可继续领取
            onReceiveLimit.invoke()
        }
    }
}

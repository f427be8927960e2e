/*
 * Asks the fragment's view model to credit a random point amount for the float packet. It wires a
 * request callback and a result callback, and both share one limit handler.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.widget.TextView
import com.jallenia.videoduoduo.util.PointUtils

/** WalletFragment's float packet claim after the reward video. */
class FloatPackageReceiveCallback(
    private val fragment: WalletFragment,
    private val floatView: TextView
) : () -> Unit {
    override fun invoke() {
        // Math.random() is in [0, 1), so the raw amount is 1500 to 1999 after toInt. For example,
        // 0.5 gives 1750, which getPointDiscount then takes with 6.
        val randomPoint = PointUtils.getPointDiscount((1500 + 500 * Math.random()).toInt(), 6)
        // This one instance goes to both ReceiveFloatPackageCallback and
        // FloatPackageResultCallback, so either of them can trigger the same limit handling.
        val onReceiveLimit = ReceiveLimitCallback(fragment)
        fragment.mViewModel.receiveFloatPackagePoint(
             randomPoint,
           ReceiveFloatPackageCallback(onReceiveLimit),
            FloatPackageResultCallback(
                floatView,
                fragment,
                onReceiveLimit)
        )
    }
}

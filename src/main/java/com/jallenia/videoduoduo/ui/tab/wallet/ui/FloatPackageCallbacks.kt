package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.util.MMKVUtil

/**
 * Today's float packets are used up: the day is stored, so the tabs keep the packets hidden until
 * tomorrow, and the host fragment's packets hide now.
 */
open class ReceiveLimitAction(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        FloatPackageStore.reachLimit()
        for (id in intArrayOf(R.id.tv_float_a, R.id.tv_float_b, R.id.tv_float_c)) {
            fragment.view?.findViewById<View>(id)?.visibility = View.GONE
        }
    }
}

class HotVideoReceiveLimitAction(fragment: HotVideoEarnFragment) : ReceiveLimitAction(fragment)

/** Runs the limit action of a claim; the claim's failure path and its result share one. */
open class ReceiveLimitCallback(private val action: () -> Unit) : () -> Unit {
    constructor(fragment: WalletFragment) : this(ReceiveLimitAction(fragment))

    override fun invoke() = action()
}

class ReceiveFloatPackageCallback(action: () -> Unit) : ReceiveLimitCallback(action)

class HotVideoReceiveLimitCallback(action: () -> Unit) : ReceiveLimitCallback(action)

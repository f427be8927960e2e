package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.util.MMKVUtil

/** WalletFragment's float packet claim after the reward video. */
typealias FloatPackageReceiveCallback = WalletFragmentHandleReceiveFloatPackage1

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

/** A float packet's stored receive time and cool-down, keyed a, b or c as the tabs read them. */
internal object FloatPackageStore {
    const val COOL_DOWN = 10 * 60L

    /** Stores the day the limit was reached; WalletViewModel.isFloatPackageLimitReached reads it. */
    fun reachLimit() = MMKVUtil.put("float_package_reached_max_time", System.currentTimeMillis())

    fun startCoolDown(viewId: Int) {
        val now = System.currentTimeMillis()
        when (viewId) {
            R.id.tv_float_a -> MMKVUtil.put("float_package_last_receive_time_a", now)
            R.id.tv_float_b -> MMKVUtil.put("float_package_last_receive_time_b", now)
            else -> MMKVUtil.put("FLOAT_PACKAGE_LAST_RECEIVE_TIME_c", now)
        }
        MMKVUtil.put("float_package_cool_down_time_" + suffix(viewId), COOL_DOWN)
    }

    /** The packet's number (1-3) as the server counts it. */
    fun type(viewId: Int) = when (viewId) {
        R.id.tv_float_a -> 1
        R.id.tv_float_b -> 2
        else -> 3
    }

    private fun suffix(viewId: Int) = "abc"[type(viewId) - 1]
}

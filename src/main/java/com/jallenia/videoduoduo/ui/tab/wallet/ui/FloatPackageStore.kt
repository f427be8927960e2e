package com.jallenia.videoduoduo.ui.tab.wallet.ui

import com.csxa.freevideo.R
import com.jallenia.videoduoduo.util.MMKVUtil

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

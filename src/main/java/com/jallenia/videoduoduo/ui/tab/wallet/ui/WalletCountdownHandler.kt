/*
 * Serves as a Handler callback for two jobs keyed by type. Type 0 asks a HotVideoEarnFragment's
 * view model for fresh earnings when a message with what 1 arrives. Any other type runs a
 * one-second countdown on an AppConfig.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.os.Handler
import android.os.Message
import org.greenrobot.eventbus.EventBus
import com.jallenia.videoduoduo.bean.TimeEvent
import com.jallenia.videoduoduo.config.AppConfig
import com.jallenia.videoduoduo.util.MMKVUtil

class WalletCountdownHandler(val type: Int, val target: Any) : Handler.Callback {

    override fun handleMessage(message: Message): Boolean {
        when (type) {
            0-> {
                val fragment = target as HotVideoEarnFragment

                if (message.what == 1) {
                    //获取当前金额
                    fragment.mViewModel.getEarnPointInfoV2()
                }
            }

            else -> {
                val config = target as AppConfig
                // Each tick decrements first, then checks. Starting from 3, the ticks post and
                // store 2, 1 and 0, each queuing the next tick one second later. The tick that
                // reaches -1 posts nothing.
                config.timeoutMillis--
                if (config.timeoutMillis > -1L) {
                    EventBus.getDefault().post(TimeEvent(config.timeoutMillis))

                    MMKVUtil.put("TIME_WITHDRAW_KEY", config.timeoutMillis)

                    config.handler?.sendEmptyMessageDelayed(1, 1000L)
                } else {
                    // Finished: the thread ends, so that startTimer can start a new countdown.
                    config.handlerThread?.quitSafely()
                }
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false
    }
}

/*
 * Process-wide singleton that owns a background HandlerThread and a Handler whose messages are
 * handled by WalletCountdownHandler. startTimer builds both only when no live thread exists, then
 * posts message 1 after one second. AppLifecycleListener later reposts or removes that same
 * message.
 */
package com.jallenia.videoduoduo.config

import android.os.Handler
import android.os.HandlerThread
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WalletCountdownHandler

class AppConfig {
    //计时器
    var handlerThread: HandlerThread? = null
    var handler: Handler? = null
    var timeoutMillis: Long = 0
    /**
     * While the thread is alive, repeated calls are ignored, including their argument; for
     * example, startTimer(60000) followed by startTimer(30000) keeps 60000.
     */
    fun startTimer(timeoutMillis: Long) {
        //没有执行或者定时器已经死亡
        if (handlerThread == null || !handlerThread!!.isAlive) {
            this.timeoutMillis = timeoutMillis
            handlerThread = HandlerThread("time")
            handlerThread!!.start()
            handler = Handler(
                handlerThread!!.looper,
                WalletCountdownHandler(1, this)
            )
            // Clears any pending message 1 so that a single tick is queued.
            handler?.removeMessages(1)
            handler?.sendEmptyMessageDelayed( 1,  1* 1000)
        }
    }

    companion object {
        /**
         * lazy's default mode synchronizes creation, so concurrent first accesses share one
         * AppConfig.
         */
        val lazyInstance = lazy { AppConfig() }
        val instance: AppConfig by lazyInstance
    }
}

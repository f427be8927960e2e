/*
 * Polls until AdSdk reports ready: until then, each message logs an error and schedules another on
 * the helper's handler one second later; once ready, the helper's handler thread is quit.
 */
package com.jallenia.videoduoduo.util

import android.os.Handler
import android.os.Message
import com.ralterix.android.ad.core.AdSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SdkInitCallback(
    private val douyinSdkHelper: DouyinSdkHelper
) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (AdSdk.isReady()) {
            CoroutineScope(Dispatchers.Main).launch {
            }
            douyinSdkHelper.handlerThread?.quitSafely()
        } else {
            LogUtil.errorWithTag(
                "DouyinSdkHelper",
                "等待穿山甲成功"
            )
            douyinSdkHelper.handler?.sendEmptyMessageDelayed(1, 1000)
        }
        // Returning false lets the Handler's own handleMessage run for this message as well.
        return false
    }

}

/*
 * Reacts to the process entering the foreground or background. It posts an AppBackgroundEvent,
 * keeps a usage total in UsageTimer.startTime and the MMKV key total_use_time, and pauses or
 * resumes the AppConfig countdown message.
 */
package com.jallenia.videoduoduo.config

import org.greenrobot.eventbus.EventBus
import com.jallenia.videoduoduo.util.MMKVUtil
import event.AppBackgroundEvent
import timer.UsageTimer

public class AppLifecycleListener(val appConfig: AppConfig):  ProcessLifecycleObserver.LifecycleCallback
{
    override fun onForeground() {
        EventBus.getDefault().post(AppBackgroundEvent(false))
        // A nonzero start time restarts timing from now; otherwise timing resumes only if some
        // usage was stored earlier.
        if (UsageTimer.startTime!=0L){
            UsageTimer.startTime = System.currentTimeMillis()
        }else {
            val total = MMKVUtil.get("total_use_time", 0L) as Long
            if (total > 0L) {
                UsageTimer.startTime = System.currentTimeMillis()
            }
        }
        // Resumes ticking only after startTimer has set a timeout, and removes message 1 first so
        // ticks are not doubled.
        if (appConfig.timeoutMillis>0){
            appConfig.handler?.removeMessages(1)
            appConfig.handler?.sendEmptyMessageDelayed( 1,  1* 1000)
        }
    }

    override fun onBackground() {
        EventBus.getDefault().post(AppBackgroundEvent(true))
        if (UsageTimer.startTime!=0L){
            // Adds this foreground span to the stored total; startTime is not cleared, so
            // onForeground resets it.
            val useTime = System.currentTimeMillis() - UsageTimer.startTime
            MMKVUtil.put("total_use_time", (MMKVUtil.get("total_use_time", 0L) as Long) + useTime)
        }
        // Removing message 1 freezes the countdown while the app is in the background.
        appConfig.handler?.removeMessages(1)
    }
}

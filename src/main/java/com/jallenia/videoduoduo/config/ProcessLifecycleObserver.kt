/*
 * Lifecycle observer that logs start, stop, resume and pause events. It forwards only start and
 * stop to an optional callback, as foreground and background. Its methods use @OnLifecycleEvent,
 * so it receives calls only after being added to a Lifecycle.
 */
package com.jallenia.videoduoduo.config

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.jallenia.videoduoduo.util.LogUtil

class ProcessLifecycleObserver : LifecycleObserver {

    public interface LifecycleCallback {
        fun onForeground()
        fun onBackground()
    }

    /**
     * Null until assigned; the safe calls mean events before assignment are only logged.
     */
    var callback: LifecycleCallback? = null


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner) {
        LogUtil.log("onStart")
        callback?.onForeground()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(owner: LifecycleOwner) {
        LogUtil.log("onStop")
        callback?.onBackground()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(owner: LifecycleOwner) {
        LogUtil.log("onResume")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(owner: LifecycleOwner) {
        LogUtil.log("onPause")
    }

}

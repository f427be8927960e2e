/*
 * Process-wide holder for ready/failed listeners and the current day-change receiver, which may be
 * null.
 */
package com.jallenia.videoduoduo.util

import receiver.DayChangeReceiver

object ListenerRegistry {

    interface Listener {
        fun onReady()
        fun onFailed()
    }


    val listeners = ArrayList<Listener>()
    var dayChangeReceiver: DayChangeReceiver? = null
}

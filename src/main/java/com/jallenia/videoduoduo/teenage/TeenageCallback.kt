package com.jallenia.videoduoduo.teenage

/**
 * Listener of TeenageModeController: told when teenage mode is switched on or off, and when a new
 * day starts its use time again.
 */
interface TeenageCallback {
    fun onTeenageModeChanged(isOpen: Boolean)

    fun onModeReset() {}
}

package com.jallenia.videoduoduo.ui.other.activity

/**
 * Runs the given callback; the type only tells the call sites apart.
 */
class CallbackRunnable(
    val callback: () -> Unit,
    val type: Int
) : Runnable {

    /**
     * Both branches invoke the callback, so type never changes what runs.
     */
    override fun run() {
        when(type) {
            0 -> callback.invoke()
            else -> callback.invoke()
        }
    }
}

package com.ralterix.android.ad.core

/**
 * The launcher's steps, run one after another: a step ends by calling proceed (the next step
 * runs) or abort (none does).
 */
class LaunchChain(private val steps: List<(LaunchChain) -> Unit>, private val onAbort: () -> Unit) {
    private var next = 0

    fun start() = proceed { }

    /** Runs block, then the next step. */
    fun proceed(block: () -> Unit) {
        block()
        if (next < steps.size) {
            steps[next++](this)
        }
    }

    fun abort() {
        next = steps.size
        onAbort()
    }
}

package com.jallenia.videoduoduo.ui.earn.activity

import android.app.Dialog

/**
 * Runs the deferred action chosen by kind. Each branch casts target and extra to fixed
 * types, so a mismatched pair throws ClassCastException when the action runs.
 */
class DialogDispatchRunnable(
    val kind: Int,
    val target: Any,
    val extra: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                target as RemoveRedActivity
                extra as Dialog
                // The activity may be destroyed by the time this runs, and Android rejects showing
                // a dialog whose window has gone, so the show is skipped.
                if (!target.isDestroyed) {
                    extra.show()
                }
            }
        }
    }
}

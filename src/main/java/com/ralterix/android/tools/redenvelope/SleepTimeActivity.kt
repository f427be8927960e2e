/*
 * Fixes TimeEnvelopeActivity's type, title and shown hours for the bedtime envelope; startActivity
 * opens it through the shared start.
 */
package com.ralterix.android.tools.redenvelope

import android.content.Context

/** The bedtime red envelope (type 2). */
class SleepTimeActivity : TimeEnvelopeActivity(2, "睡前红包", "21:00-24:00") {
    companion object {
        @JvmStatic
        fun startActivity(context: Context, showAd: Boolean, autoOpen: Boolean) =
            start(context, SleepTimeActivity::class.java, showAd, autoOpen)
    }
}

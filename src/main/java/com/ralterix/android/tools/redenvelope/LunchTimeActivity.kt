/*
 * Fixes TimeEnvelopeActivity's type, title and shown hours for the lunch envelope; startActivity
 * opens it through the shared start.
 */
package com.ralterix.android.tools.redenvelope

import android.content.Context

/** The lunch-time red envelope (type 1). */
class LunchTimeActivity : TimeEnvelopeActivity(1, "午时红包", "11:00-14:00") {
    companion object {
        @JvmStatic
        fun startActivity(context: Context, showAd: Boolean, autoOpen: Boolean) =
            start(context, LunchTimeActivity::class.java, showAd, autoOpen)
    }
}

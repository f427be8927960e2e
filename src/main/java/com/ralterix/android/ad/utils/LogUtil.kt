package com.ralterix.android.ad.utils

import android.util.Log

/**
 * The ad layer's own log, kept apart from the app's.
 */
object LogUtil {
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}

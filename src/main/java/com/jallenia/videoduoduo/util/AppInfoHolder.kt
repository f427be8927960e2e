package com.jallenia.videoduoduo.util

/** Start-up defaults of the app's screens. */
object AppInfoHolder {
    /** Whether a screen starts with its optional view showing. */
    const val DEFAULT_VALUE = false
}

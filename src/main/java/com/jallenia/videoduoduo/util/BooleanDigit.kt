package com.jallenia.videoduoduo.util

/** A flag as the servers take it: "1" or "0". */
val Boolean.digit: String
    get() = if (this) "1" else "0"

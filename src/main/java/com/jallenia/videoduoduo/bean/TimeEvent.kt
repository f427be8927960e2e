/*
 * Data class wrapping a mutable seconds total, with generated equals, hashCode and copy.
 */
package com.jallenia.videoduoduo.bean

data class TimeEvent(
    var totalSeconds: Long
)
